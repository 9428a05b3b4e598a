/*
 * Gives typed access to the views of the fragment_purchase_card layout. Either inflate method
 * builds the view tree and hands its root to bind. Bind looks up twenty child views by id in a
 * fixed order, casts the root to RelativeLayout and passes all twenty-one references to the
 * private constructor. Nothing is looked up again afterwards: each field keeps the view found at
 * bind time, and getRoot returns the root that bind received.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view binding class for the layout file named fragment_purchase_card.xml.
 * This class contains direct references to all views that have an ID in the layout
 * to use in code.
 */
public final class FragmentPurchaseCardBinding implements ViewBinding {
  /**
   * A reference to the root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed Button; bind fails with ClassCastException if the view under R.id.btnPayNow is another
   * class.
   */
  @NonNull
  public final Button btnPayNow;

  /**
   * One of three ProgressBar fields, along with priceProgressBar and studentProgressBar; each
   * comes from its own id, so they are distinct views.
   */
  @NonNull
  public final ProgressBar commonProgressBar;

  /**
   * Typed TextView, so any TextView subclass under R.id.etLocation satisfies bind; code using this
   * field sees only TextView methods.
   */
  @NonNull
  public final TextView etLocation;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final TextView lblListHeader;

  @NonNull
  public final LinearLayout linAmount;

  @NonNull
  public final LinearLayout linNoStudents;

  /**
   * Typed RelativeLayout; the view under R.id.linPurchaseCard must be a RelativeLayout or a
   * subclass.
   */
  @NonNull
  public final RelativeLayout linPurchaseCard;

  @NonNull
  public final LinearLayout linShipment;

  @NonNull
  public final ProgressBar priceProgressBar;

  /**
   * The view must be the androidx RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView rvAssignStudentList;

  @NonNull
  public final RelativeLayout studentLocationUpdate;

  @NonNull
  public final ProgressBar studentProgressBar;

  /**
   * Typed AppBarLayout from the Material library; the view under R.id.toolbar must be that class
   * or a subclass.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvNoStudentTitle;

  @NonNull
  public final TextView txtAmountToPay;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtVatCaption;

  /**
   * Private, so instances come only from bind, after all twenty child views have been found
   * non-null; the values are stored without further checks.
   */
  private FragmentPurchaseCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPayNow, @NonNull ProgressBar commonProgressBar,
      @NonNull TextView etLocation, @NonNull ImageView imageHeader,
      @NonNull TextView lblListHeader, @NonNull LinearLayout linAmount,
      @NonNull LinearLayout linNoStudents, @NonNull RelativeLayout linPurchaseCard,
      @NonNull LinearLayout linShipment, @NonNull ProgressBar priceProgressBar,
      @NonNull RecyclerView rvAssignStudentList, @NonNull RelativeLayout studentLocationUpdate,
      @NonNull ProgressBar studentProgressBar, @NonNull AppBarLayout toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvNoStudentTitle,
      @NonNull TextView txtAmountToPay, @NonNull TextView txtCaption, @NonNull TextView txtCurrency,
      @NonNull TextView txtVatCaption) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.commonProgressBar = commonProgressBar;
    this.etLocation = etLocation;
    this.imageHeader = imageHeader;
    this.lblListHeader = lblListHeader;
    this.linAmount = linAmount;
    this.linNoStudents = linNoStudents;
    this.linPurchaseCard = linPurchaseCard;
    this.linShipment = linShipment;
    this.priceProgressBar = priceProgressBar;
    this.rvAssignStudentList = rvAssignStudentList;
    this.studentLocationUpdate = studentLocationUpdate;
    this.studentProgressBar = studentProgressBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvNoStudentTitle = tvNoStudentTitle;
    this.txtAmountToPay = txtAmountToPay;
    this.txtCaption = txtCaption;
    this.txtCurrency = txtCurrency;
    this.txtVatCaption = txtVatCaption;
  }

  /**
   * Returns the root given to bind, already cast to RelativeLayout there.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static FragmentPurchaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so the inflater can build layout params from it, while attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_purchase_card, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the twenty ids has no view under rootView. Throws
   * ClassCastException when rootView is not a RelativeLayout or a found view has another type.
   */
  @NonNull
  public static FragmentPurchaseCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits this block and skips the return, with id left at the lookup that failed.
    // Lookups run in field order and stop at the first miss: if toolbar and txtCurrency were both
    // absent, the error would name toolbar.
    missingId: {
      id = R.id.btnPayNow;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextView etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.imageHeader;
      ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.lblListHeader;
      TextView lblListHeader = ViewBindings.findChildViewById(rootView, id);
      if (lblListHeader == null) {
        break missingId;
      }

      id = R.id.linAmount;
      LinearLayout linAmount = ViewBindings.findChildViewById(rootView, id);
      if (linAmount == null) {
        break missingId;
      }

      id = R.id.linNoStudents;
      LinearLayout linNoStudents = ViewBindings.findChildViewById(rootView, id);
      if (linNoStudents == null) {
        break missingId;
      }

      id = R.id.linPurchaseCard;
      RelativeLayout linPurchaseCard = ViewBindings.findChildViewById(rootView, id);
      if (linPurchaseCard == null) {
        break missingId;
      }

      id = R.id.linShipment;
      LinearLayout linShipment = ViewBindings.findChildViewById(rootView, id);
      if (linShipment == null) {
        break missingId;
      }

      id = R.id.priceProgressBar;
      ProgressBar priceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (priceProgressBar == null) {
        break missingId;
      }

      id = R.id.rvAssignStudentList;
      RecyclerView rvAssignStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignStudentList == null) {
        break missingId;
      }

      id = R.id.studentLocationUpdate;
      RelativeLayout studentLocationUpdate = ViewBindings.findChildViewById(rootView, id);
      if (studentLocationUpdate == null) {
        break missingId;
      }

      id = R.id.studentProgressBar;
      ProgressBar studentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (studentProgressBar == null) {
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

      id = R.id.tvNoStudentTitle;
      TextView tvNoStudentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStudentTitle == null) {
        break missingId;
      }

      id = R.id.txtAmountToPay;
      TextView txtAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountToPay == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local is non-null.
      id = R.id.txtVatCaption;
      TextView txtVatCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtVatCaption == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null views; the cast needs a
      // RelativeLayout root.
      return new FragmentPurchaseCardBinding((RelativeLayout) rootView, btnPayNow, commonProgressBar,
          etLocation, imageHeader, lblListHeader, linAmount, linNoStudents, linPurchaseCard,
          linShipment, priceProgressBar, rvAssignStudentList, studentLocationUpdate,
          studentProgressBar, toolbar, toolbarTitle, tvNoStudentTitle, txtAmountToPay, txtCaption,
          txtCurrency, txtVatCaption);
    }
    // getResourceName gives the full package:type/entry name for the failing id, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: Missing required view with ID: <package>:id/txtCurrency.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
