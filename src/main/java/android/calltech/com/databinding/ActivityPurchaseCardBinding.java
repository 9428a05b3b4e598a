/*
 * Gives typed access to the views of the purchase layout: the pay button, the progress bar, the
 * two shipment option blocks and the order total texts. Both inflate overloads create the layout
 * and hand its root to bind. bind finds seventeen children by id in a fixed order. It throws on
 * the first absent id; otherwise it passes all seventeen, with the root, to the private
 * constructor. The binding holds references only: showing the progress bar, filling prices or
 * handling the pay button happens outside it.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * views found at bind time, and callers can obtain one only through inflate or bind.
 */
public final class ActivityPurchaseCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as RelativeLayout, the same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final ProgressBar commonProgressBar;

  @NonNull
  public final TextView lblFastloDescription;

  @NonNull
  public final TextView lblRedboxDescription;

  @NonNull
  public final LinearLayout linFastlo;

  @NonNull
  public final LinearLayout linRedBox;

  /**
   * shipmenOption1 and shipmenOption2 are CircleImageView views from an external library rather
   * than platform ImageViews.
   */
  @NonNull
  public final CircleImageView shipmenOption1;

  @NonNull
  public final CircleImageView shipmenOption2;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtFastloPrice;

  @NonNull
  public final TextView txtOrderShipment;

  @NonNull
  public final TextView txtOrderSubtotal;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtOrderVat;

  @NonNull
  public final TextView txtRedboxPrice;

  /**
   * Private; bind is its only caller and has already checked each of the seventeen views for null.
   */
  private ActivityPurchaseCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPayNow,
      @NonNull CardView cardProduct, @NonNull ProgressBar commonProgressBar,
      @NonNull TextView lblFastloDescription, @NonNull TextView lblRedboxDescription,
      @NonNull LinearLayout linFastlo, @NonNull LinearLayout linRedBox,
      @NonNull CircleImageView shipmenOption1, @NonNull CircleImageView shipmenOption2,
      @NonNull AppBarLayout toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtFastloPrice, @NonNull TextView txtOrderShipment,
      @NonNull TextView txtOrderSubtotal, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtOrderVat, @NonNull TextView txtRedboxPrice) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.cardProduct = cardProduct;
    this.commonProgressBar = commonProgressBar;
    this.lblFastloDescription = lblFastloDescription;
    this.lblRedboxDescription = lblRedboxDescription;
    this.linFastlo = linFastlo;
    this.linRedBox = linRedBox;
    this.shipmenOption1 = shipmenOption1;
    this.shipmenOption2 = shipmenOption2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtFastloPrice = txtFastloPrice;
    this.txtOrderShipment = txtOrderShipment;
    this.txtOrderSubtotal = txtOrderSubtotal;
    this.txtOrderTotal = txtOrderTotal;
    this.txtOrderVat = txtOrderVat;
    this.txtRedboxPrice = txtRedboxPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root gets no container layout
   * params.
   */
  @NonNull
  public static ActivityPurchaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so that the returned view is the layout's own root, not the
    // parent. The parent, if present, still provides layout params, and the attach itself is done
    // by hand next.
    View root = inflater.inflate(R.layout.activity_purchase_card, parent, false);
    // Asking to attach with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child is reported while the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order and the first null ends them. Only the earliest missing id
    // is named: if btnPayNow and toolbar are both absent, btnPayNow is reported.
    missingId: {
      id = R.id.btnPayNow;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.lblFastloDescription;
      TextView lblFastloDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblFastloDescription == null) {
        break missingId;
      }

      id = R.id.lblRedboxDescription;
      TextView lblRedboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblRedboxDescription == null) {
        break missingId;
      }

      id = R.id.linFastlo;
      LinearLayout linFastlo = ViewBindings.findChildViewById(rootView, id);
      if (linFastlo == null) {
        break missingId;
      }

      id = R.id.linRedBox;
      LinearLayout linRedBox = ViewBindings.findChildViewById(rootView, id);
      if (linRedBox == null) {
        break missingId;
      }

      id = R.id.shipmenOption1;
      // The result is cast to CircleImageView on assignment; a view with this id of another class
      // throws ClassCastException here rather than the missing-view message.
      CircleImageView shipmenOption1 = ViewBindings.findChildViewById(rootView, id);
      if (shipmenOption1 == null) {
        break missingId;
      }

      id = R.id.shipmenOption2;
      CircleImageView shipmenOption2 = ViewBindings.findChildViewById(rootView, id);
      if (shipmenOption2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtFastloPrice;
      TextView txtFastloPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFastloPrice == null) {
        break missingId;
      }

      id = R.id.txtOrderShipment;
      TextView txtOrderShipment = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderShipment == null) {
        break missingId;
      }

      id = R.id.txtOrderSubtotal;
      TextView txtOrderSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderSubtotal == null) {
        break missingId;
      }

      id = R.id.txtOrderTotal;
      TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtOrderVat;
      TextView txtOrderVat = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderVat == null) {
        break missingId;
      }

      id = R.id.txtRedboxPrice;
      TextView txtRedboxPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtRedboxPrice == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException at this cast.
      return new ActivityPurchaseCardBinding((RelativeLayout) rootView, btnPayNow, cardProduct,
          commonProgressBar, lblFastloDescription, lblRedboxDescription, linFastlo, linRedBox,
          shipmenOption1, shipmenOption2, toolbar, toolbarTitle, txtFastloPrice, txtOrderShipment,
          txtOrderSubtotal, txtOrderTotal, txtOrderVat, txtRedboxPrice);
    }
    // If txtRedboxPrice alone is absent, the sixteen earlier lookups pass, id still holds
    // R.id.txtRedboxPrice, and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
