/*
 * Binds the item_canteen_orders layout to typed fields: its LinearLayout root and three TextViews.
 * Both inflate overloads inflate the layout and pass the result to bind. bind looks up each child
 * and builds the object only once all of them are found, so every public field is non-null after
 * construction.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCanteenOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of searching for a child.
   */
  @NonNull
  public final LinearLayout linOrderItem;

  @NonNull
  public final TextView tvAmountPaid;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  private ItemCanteenOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linOrderItem, @NonNull TextView tvAmountPaid,
      @NonNull TextView tvOrderDate, @NonNull TextView tvOrderId) {
    this.rootView = rootView;
    this.linOrderItem = linOrderItem;
    this.tvAmountPaid = tvAmountPaid;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so parent only supplies layout params. The view is added below
    // only on request, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_canteen_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanteenOrdersBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      LinearLayout linOrderItem = (LinearLayout) rootView;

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

      return new ItemCanteenOrdersBinding((LinearLayout) rootView, linOrderItem, tvAmountPaid,
          tvOrderDate, tvOrderId);
    }
    // Only the first missing child is reported. For example, if tvAmountPaid is found but
    // tvOrderDate is not, id still holds R.id.tvOrderDate and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
