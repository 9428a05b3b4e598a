/*
 * Gives typed access to the views of the product detail layout. Either inflate overload ends in
 * bind, which looks up twelve children by id and stops at the first one not found. Otherwise bind
 * passes all twelve, with the root, to the private constructor. Nothing here fills in the texts,
 * the image or the switch; the binding holds references only.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The fields are final and set once by the private constructor, so instances come only from
 * inflate or bind and never change which views they point to.
 */
public final class ActivityProductDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which is the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final Switch forbiddenSwitch;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvVatCaption;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtForbiddenTitle;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  /**
   * Private and reached only from bind, after every argument has been checked for null.
   */
  private ActivityProductDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull CardView cardProduct, @NonNull Switch forbiddenSwitch, @NonNull ImageView imgProduct,
      @NonNull AppBarLayout toolbar, @NonNull TextView tvCalories, @NonNull TextView tvVatCaption,
      @NonNull TextView txtDescription, @NonNull TextView txtForbiddenTitle,
      @NonNull TextView txtHeader, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardProduct = cardProduct;
    this.forbiddenSwitch = forbiddenSwitch;
    this.imgProduct = imgProduct;
    this.toolbar = toolbar;
    this.tvCalories = tvCalories;
    this.tvVatCaption = tvVatCaption;
    this.txtDescription = txtDescription;
    this.txtForbiddenTitle = txtForbiddenTitle;
    this.txtHeader = txtHeader;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's root itself, while a
    // non-null parent still shapes its layout params. The optional attach is done separately just
    // below.
    View root = inflater.inflate(R.layout.activity_product_detail, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The twelve lookups run in the order written, and the first null breaks out with its id. Only
    // one missing view is ever reported, even when several are absent.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.forbiddenSwitch;
      // The result is cast to Switch on assignment. A view with this id of another type throws
      // ClassCastException here instead of the missing-view message.
      Switch forbiddenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenSwitch == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvVatCaption;
      TextView tvVatCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvVatCaption == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtForbiddenTitle;
      TextView txtForbiddenTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtForbiddenTitle == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityProductDetailBinding((LinearLayout) rootView, btnBack, cardProduct,
          forbiddenSwitch, imgProduct, toolbar, tvCalories, tvVatCaption, txtDescription,
          txtForbiddenTitle, txtHeader, txtProductName, txtProductPrice);
    }
    // If txtProductPrice alone is absent, the eleven earlier lookups pass, id still holds
    // R.id.txtProductPrice, and its package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
