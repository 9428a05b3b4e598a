/*
 * Gives typed access to the views of the pre-order detail layout, so callers need no id lookups of
 * their own. Both inflate overloads create the layout and hand its root to bind. bind can also be
 * called on a view inflated elsewhere. It finds each required child by id in a fixed order and
 * passes them, with the root, to the private constructor. The binding only stores references and
 * sets no text, listeners or adapters. If any of the fifteen listed ids is absent, bind throws
 * rather than returning a partly filled binding.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Every field is final and assigned once in the private constructor, so a binding keeps pointing
 * at the views found when it was built, and only the static factories can create one.
 */
public final class ActivityPreOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnDeleteOrder;

  @NonNull
  public final Button btnUpdateOrder;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final LinearLayout linOrderActions;

  @NonNull
  public final LinearLayout linOrderItem;

  @NonNull
  public final LinearLayout linPaymentDetails;

  /**
   * Only located here; this class attaches no adapter or layout manager to it.
   */
  @NonNull
  public final RecyclerView rvItemsPurchased;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvAmountPaid;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView txtOrderSubtotal;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtOrderVat;

  /**
   * Private, so arguments only arrive from bind, which has already checked each of them for null.
   */
  private ActivityPreOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull Button btnDeleteOrder, @NonNull Button btnUpdateOrder, @NonNull CardView cardProduct,
      @NonNull LinearLayout linOrderActions, @NonNull LinearLayout linOrderItem,
      @NonNull LinearLayout linPaymentDetails, @NonNull RecyclerView rvItemsPurchased,
      @NonNull AppBarLayout toolbar, @NonNull TextView tvAmountPaid, @NonNull TextView tvOrderDate,
      @NonNull TextView tvOrderId, @NonNull TextView txtOrderSubtotal,
      @NonNull TextView txtOrderTotal, @NonNull TextView txtOrderVat) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDeleteOrder = btnDeleteOrder;
    this.btnUpdateOrder = btnUpdateOrder;
    this.cardProduct = cardProduct;
    this.linOrderActions = linOrderActions;
    this.linOrderItem = linOrderItem;
    this.linPaymentDetails = linPaymentDetails;
    this.rvItemsPurchased = rvItemsPurchased;
    this.toolbar = toolbar;
    this.tvAmountPaid = tvAmountPaid;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.txtOrderSubtotal = txtOrderSubtotal;
    this.txtOrderTotal = txtOrderTotal;
    this.txtOrderVat = txtOrderVat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a layout with no parent: no parent layout params are applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivityPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so that the returned view is the layout's own root
    // rather than the parent. The parent, when given, still supplies the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_pre_order_detail, parent, false);
    // Passing attachToParent as true with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception comes after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order and stop at the first null. If btnBack and toolbar are both
    // absent, only btnBack is named in the error. findChildViewById searches below the root, not
    // the root view itself.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDeleteOrder;
      Button btnDeleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteOrder == null) {
        break missingId;
      }

      id = R.id.btnUpdateOrder;
      Button btnUpdateOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateOrder == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.linOrderActions;
      LinearLayout linOrderActions = ViewBindings.findChildViewById(rootView, id);
      if (linOrderActions == null) {
        break missingId;
      }

      id = R.id.linOrderItem;
      LinearLayout linOrderItem = ViewBindings.findChildViewById(rootView, id);
      if (linOrderItem == null) {
        break missingId;
      }

      id = R.id.linPaymentDetails;
      LinearLayout linPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (linPaymentDetails == null) {
        break missingId;
      }

      id = R.id.rvItemsPurchased;
      RecyclerView rvItemsPurchased = ViewBindings.findChildViewById(rootView, id);
      if (rvItemsPurchased == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAmountPaid;
      TextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountPaid == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderId;
      TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderId == null) {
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

      // The cast happens only after all fifteen children are found. A root of another type
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new ActivityPreOrderDetailBinding((LinearLayout) rootView, btnBack, btnDeleteOrder,
          btnUpdateOrder, cardProduct, linOrderActions, linOrderItem, linPaymentDetails,
          rvItemsPurchased, toolbar, tvAmountPaid, tvOrderDate, tvOrderId, txtOrderSubtotal,
          txtOrderTotal, txtOrderVat);
    }
    // getResourceName returns the package:type/entry form. If only txtOrderVat is absent, the
    // fourteen earlier lookups succeed, id still holds R.id.txtOrderVat, and the message ends in
    // id/txtOrderVat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
