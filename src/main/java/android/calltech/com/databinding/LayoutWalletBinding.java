/*
 * Binds the layout_wallet resource: its LinearLayout root and three text views are held as final
 * fields, found by id in bind after inflate creates the tree. The root doubles as
 * linCanteenLayout, and a missing text view stops binding with a NullPointerException naming the
 * absent id.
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

public final class LayoutWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view; no id lookup backs it.
   */
  @NonNull
  public final LinearLayout linCanteenLayout;

  @NonNull
  public final TextView txtControlCanteen;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final TextView txtWalletLimit;

  private LayoutWalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linCanteenLayout, @NonNull TextView txtControlCanteen,
      @NonNull TextView txtWalletBalance, @NonNull TextView txtWalletLimit) {
    this.rootView = rootView;
    this.linCanteenLayout = linCanteenLayout;
    this.txtControlCanteen = txtControlCanteen;
    this.txtWalletBalance = txtWalletBalance;
    this.txtWalletLimit = txtWalletLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the explicit addView below handles
    // attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException if a view of another class is passed, before any id is
      // checked.
      LinearLayout linCanteenLayout = (LinearLayout) rootView;

      id = R.id.txtControlCanteen;
      TextView txtControlCanteen = ViewBindings.findChildViewById(rootView, id);
      if (txtControlCanteen == null) {
        break missingId;
      }

      id = R.id.txtWalletBalance;
      TextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      id = R.id.txtWalletLimit;
      TextView txtWalletLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletLimit == null) {
        break missingId;
      }

      return new LayoutWalletBinding((LinearLayout) rootView, linCanteenLayout,
          txtControlCanteen, txtWalletBalance, txtWalletLimit);
    }
    // Example: if txtWalletBalance and txtWalletLimit are both absent, the break at the balance
    // check fires first, so id holds R.id.txtWalletBalance and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
