/*
 * Gives typed references to the seven child views of the activity_wallet_limit layout under its
 * LinearLayout root. The inflate methods create the tree and call bind. bind checks each id in
 * order and builds an instance only when all of them are present.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWalletLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * A plain Button, while btnBack is held as a TextView, so the two expose different member sets.
   */
  @NonNull
  public final Button btnUpdateLimit;

  @NonNull
  public final ProgressBar commonProgressBar;

  @NonNull
  public final EditText etLimit;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtTotalBalance;

  @NonNull
  public final TextView txtTotalDays;

  /**
   * Private, leaving bind as the only way to create an instance with all fields non-null.
   */
  private ActivityWalletLimitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull Button btnUpdateLimit, @NonNull ProgressBar commonProgressBar,
      @NonNull EditText etLimit, @NonNull AppBarLayout toolbar, @NonNull TextView txtTotalBalance,
      @NonNull TextView txtTotalDays) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnUpdateLimit = btnUpdateLimit;
    this.commonProgressBar = commonProgressBar;
    this.etLimit = etLimit;
    this.toolbar = toolbar;
    this.txtTotalBalance = txtTotalBalance;
    this.txtTotalDays = txtTotalDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root. A true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_wallet_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLimitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The first absent id in this order is the one reported. If commonProgressBar and txtTotalDays
    // were both absent, commonProgressBar would be named.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnUpdateLimit;
      Button btnUpdateLimit = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLimit == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.etLimit;
      EditText etLimit = ViewBindings.findChildViewById(rootView, id);
      if (etLimit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTotalBalance;
      TextView txtTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalance == null) {
        break missingId;
      }

      id = R.id.txtTotalDays;
      TextView txtTotalDays = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDays == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityWalletLimitBinding((LinearLayout) rootView, btnBack, btnUpdateLimit,
          commonProgressBar, etLimit, toolbar, txtTotalBalance, txtTotalDays);
    }
    // Turns the id into its resource name and fails instead of returning an incomplete binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
