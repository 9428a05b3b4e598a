/*
 * Binds the canteen orders item layout, whose LinearLayout root is also exposed as linOrderLayout.
 * bind looks up the reports control and the two text fields under the root. It builds the object
 * only if all three exist; otherwise it throws, naming the first one missing.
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

public final class ActivityItemCanteenOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnReports;

  /**
   * Same object as the root; no id lookup backs it.
   */
  @NonNull
  public final LinearLayout linOrderLayout;

  @NonNull
  public final TextView txtOrderCounts;

  @NonNull
  public final TextView txtSpending;

  private ActivityItemCanteenOrdersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReports, @NonNull LinearLayout linOrderLayout,
      @NonNull TextView txtOrderCounts, @NonNull TextView txtSpending) {
    this.rootView = rootView;
    this.btnReports = btnReports;
    this.linOrderLayout = linOrderLayout;
    this.txtOrderCounts = txtOrderCounts;
    this.txtSpending = txtSpending;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true needs a non-null
    // parent, or a NullPointerException follows.
    View root = inflater.inflate(R.layout.activity_item_canteen_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemCanteenOrdersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnReports;
      LinearLayout btnReports = ViewBindings.findChildViewById(rootView, id);
      if (btnReports == null) {
        break missingId;
      }

      // Reusing the root leaves id at btnReports. That lookup has already succeeded, and any later
      // failure sets id again before its break.
      LinearLayout linOrderLayout = (LinearLayout) rootView;

      id = R.id.txtOrderCounts;
      TextView txtOrderCounts = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCounts == null) {
        break missingId;
      }

      id = R.id.txtSpending;
      TextView txtSpending = ViewBindings.findChildViewById(rootView, id);
      if (txtSpending == null) {
        break missingId;
      }

      return new ActivityItemCanteenOrdersBinding((LinearLayout) rootView, btnReports,
          linOrderLayout, txtOrderCounts, txtSpending);
    }
    // If only txtSpending is missing, id was set just before that break, so the message names
    // txtSpending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
