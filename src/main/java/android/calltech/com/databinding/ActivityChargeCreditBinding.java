/*
 * Ties the activity_charge_credit layout to typed fields. inflate builds the tree and hands its
 * root to bind. bind looks up four child views by id and builds the object only when none is
 * missing. linWalletLayout is not looked up: it is the root view itself, so it and getRoot()
 * return the same LinearLayout.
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

public final class ActivityChargeCreditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDailyLimit;

  @NonNull
  public final LinearLayout btnManageCredits;

  @NonNull
  public final LinearLayout linWalletLayout;

  @NonNull
  public final TextView txtWalletBalance;

  @NonNull
  public final TextView txtWalletLimit;

  private ActivityChargeCreditBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDailyLimit, @NonNull LinearLayout btnManageCredits,
      @NonNull LinearLayout linWalletLayout, @NonNull TextView txtWalletBalance,
      @NonNull TextView txtWalletLimit) {
    this.rootView = rootView;
    this.btnDailyLimit = btnDailyLimit;
    this.btnManageCredits = btnManageCredits;
    this.linWalletLayout = linWalletLayout;
    this.txtWalletBalance = txtWalletBalance;
    this.txtWalletLimit = txtWalletLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so the parent can supply layout
    // params. attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_charge_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeCreditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for, so the error
    // names the first missing view in field order.
    missingId: {
      id = R.id.btnDailyLimit;
      LinearLayout btnDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnDailyLimit == null) {
        break missingId;
      }

      id = R.id.btnManageCredits;
      LinearLayout btnManageCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnManageCredits == null) {
        break missingId;
      }

      // No id is set before this line, so it can never be the view an error reports. The cast
      // fails with ClassCastException if the root is not a LinearLayout, as does the matching cast
      // on the constructor's first argument.
      LinearLayout linWalletLayout = (LinearLayout) rootView;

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

      return new ActivityChargeCreditBinding((LinearLayout) rootView, btnDailyLimit,
          btnManageCredits, linWalletLayout, txtWalletBalance, txtWalletLimit);
    }
    // id holds the failed lookup's id, which getResourceName turns into a package:id/entry string
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
