/*
 * Binds the pre-order item layout. Its LinearLayout root is also exposed as linPreOrderLayout and
 * holds a pre-order control, a material card, a progress area and two text fields. bind resolves
 * five children by id in a fixed order and takes the sixth reference from the root itself. inflate
 * only prepares and optionally attaches the root before handing it to bind.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class ActivityItemPreOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnPreOrder;

  @NonNull
  public final MaterialCardView cardPreOrder;

  @NonNull
  public final LinearLayout linPreOrderLayout;

  /**
   * RelativeLayout found by rlProgressBar; bind only requires that it exists and changes none of
   * its state.
   */
  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final TextView txtDelivered;

  @NonNull
  public final TextView txtTotalPreOrder;

  /**
   * Private, so every instance passes through bind's null checks before these final fields are
   * set.
   */
  private ActivityItemPreOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnPreOrder, @NonNull MaterialCardView cardPreOrder,
      @NonNull LinearLayout linPreOrderLayout, @NonNull RelativeLayout rlProgressBar,
      @NonNull TextView txtDelivered, @NonNull TextView txtTotalPreOrder) {
    this.rootView = rootView;
    this.btnPreOrder = btnPreOrder;
    this.cardPreOrder = cardPreOrder;
    this.linPreOrderLayout = linPreOrderLayout;
    this.rlProgressBar = rlProgressBar;
    this.txtDelivered = txtDelivered;
    this.txtTotalPreOrder = txtTotalPreOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemPreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemPreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_item_pre_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemPreOrderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnPreOrder;
      LinearLayout btnPreOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnPreOrder == null) {
        break missingId;
      }

      id = R.id.cardPreOrder;
      MaterialCardView cardPreOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardPreOrder == null) {
        break missingId;
      }

      // The root is reused here without a lookup. id still names cardPreOrder, which was already
      // found, and the next step overwrites it before any break.
      LinearLayout linPreOrderLayout = (LinearLayout) rootView;

      id = R.id.rlProgressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.txtDelivered;
      TextView txtDelivered = ViewBindings.findChildViewById(rootView, id);
      if (txtDelivered == null) {
        break missingId;
      }

      id = R.id.txtTotalPreOrder;
      TextView txtTotalPreOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPreOrder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; btnPreOrder and linPreOrderLayout are both
      // LinearLayouts, so a swap would still compile.
      return new ActivityItemPreOrderBinding((LinearLayout) rootView, btnPreOrder, cardPreOrder,
          linPreOrderLayout, rlProgressBar, txtDelivered, txtTotalPreOrder);
    }
    // For a missing txtDelivered, id was set to R.id.txtDelivered just before the break, so the
    // message ends in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
