/*
 * Inflates item_subscription_list, or wraps a view already inflated from it, and keeps final
 * references to two TextViews under a LinearLayout root. Both inflate overloads go through bind,
 * which fails with a NullPointerException naming the first absent view.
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

public final class ItemSubscriptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDownloadInvoice;

  @NonNull
  public final TextView tvPlan;

  private ItemSubscriptionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDownloadInvoice, @NonNull TextView tvPlan) {
    this.rootView = rootView;
    this.btnDownloadInvoice = btnDownloadInvoice;
    this.tvPlan = tvPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps bind's input the layout's own root. parent, if given, only supplies layout
    // params, and attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionListBinding bind(@NonNull View rootView) {
    int id;
    // btnDownloadInvoice is checked first. If both ids are absent, the error names it and tvPlan
    // is never searched.
    missingId: {
      id = R.id.btnDownloadInvoice;
      TextView btnDownloadInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadInvoice == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; other root types throw ClassCastException.
      return new ItemSubscriptionListBinding((LinearLayout) rootView, btnDownloadInvoice, tvPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
