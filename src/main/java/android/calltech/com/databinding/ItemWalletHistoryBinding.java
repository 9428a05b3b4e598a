/*
 * Inflates item_wallet_history, or wraps a view already inflated from it, and holds final
 * references to its comment row, text fields and root so list rows can be filled without repeated
 * lookups. bind resolves the children in declaration order, taking linOrderItem from the root
 * itself, and throws naming the first missing id. The inflate overloads only create the view tree
 * and pass it to bind.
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

public final class ItemWalletHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linComments;

  /**
   * Same object as rootView and getRoot(). bind fills it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout linOrderItem;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvOrderDate;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtClosingBalance;

  private ItemWalletHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linComments, @NonNull LinearLayout linOrderItem,
      @NonNull TextView tvComments, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderId,
      @NonNull TextView tvOrderStatus, @NonNull TextView txtAmount,
      @NonNull TextView txtClosingBalance) {
    this.rootView = rootView;
    this.linComments = linComments;
    this.linOrderItem = linOrderItem;
    this.tvComments = tvComments;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.txtAmount = txtAmount;
    this.txtClosingBalance = txtClosingBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.item_wallet_history, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletHistoryBinding bind(@NonNull View rootView) {
    int id;
    // On any miss the break skips to the throw below. For example, a missing tvOrderId leaves id
    // equal to R.id.tvOrderId, and tvOrderStatus, txtAmount and txtClosingBalance go unsearched.
    missingId: {
      id = R.id.linComments;
      LinearLayout linComments = ViewBindings.findChildViewById(rootView, id);
      if (linComments == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the root is cast instead. A root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout linOrderItem = (LinearLayout) rootView;

      id = R.id.tvComments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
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

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtClosingBalance;
      TextView txtClosingBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtClosingBalance == null) {
        break missingId;
      }

      return new ItemWalletHistoryBinding((LinearLayout) rootView, linComments, linOrderItem,
          tvComments, tvOrderDate, tvOrderId, tvOrderStatus, txtAmount, txtClosingBalance);
    }
    // getResourceName gives the id's full resource name, making the message readable instead of a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
