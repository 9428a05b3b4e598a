/*
 * Gives typed access to the five required views of the wallet transaction history layout, under a
 * RelativeLayout root. Either inflate overload builds the view tree and hands it to bind, or a
 * root inflated elsewhere can be passed to bind directly. bind creates the object only when every
 * view is found, and otherwise throws a NullPointerException naming the first missing resource.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWalletTranactionHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtHeader;

  private ActivityWalletTranactionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBack, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTransactions, @NonNull AppBarLayout toolbar,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.rvTransactions = rvTransactions;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletTranactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to apply to, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletTranactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while the parent
    // still shapes the root's layout params; addView below attaches it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallet_tranaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletTranactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the id that failed; for
    // example, if both progressBar and toolbar are absent, only progressBar is reported because it
    // is checked first.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      return new ActivityWalletTranactionHistoryBinding((RelativeLayout) rootView, btnBack,
          progressBar, rvTransactions, toolbar, txtHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
