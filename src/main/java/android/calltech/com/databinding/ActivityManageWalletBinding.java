/*
 * Gives typed access to the views of the activity_manage_wallet layout: two credit buttons, two
 * text-style buttons, a progress bar, a transaction RecyclerView, a toolbar with its title, and
 * balance and daily-limit text. Either inflate method builds the tree and hands its root to bind.
 * bind requires ten child ids, checks them in the order the fields are declared, and stops at the
 * first one that is absent. The returned holder exposes the views directly and keeps no other
 * state.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityManageWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddCredit;

  /**
   * Typed as TextView, not Button. The lookup result is cast to this type, so a view under
   * R.id.btnBack that is not a TextView makes bind throw ClassCastException rather than
   * NullPointerException. The same holds for btnTransactions.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnTransactions;

  @NonNull
  public final Button btnWithdrawCredit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTransactions;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtCurrentBalance;

  @NonNull
  public final TextView txtDailyLimit;

  private ActivityManageWalletBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddCredit, @NonNull TextView btnBack, @NonNull TextView btnTransactions,
      @NonNull Button btnWithdrawCredit, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTransactions, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtCurrentBalance,
      @NonNull TextView txtDailyLimit) {
    this.rootView = rootView;
    this.btnAddCredit = btnAddCredit;
    this.btnBack = btnBack;
    this.btnTransactions = btnTransactions;
    this.btnWithdrawCredit = btnWithdrawCredit;
    this.progressBar = progressBar;
    this.rvTransactions = rvTransactions;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCurrentBalance = txtCurrentBalance;
    this.txtDailyLimit = txtDailyLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The parent only supplies layout params, and
    // with attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_manage_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup the id is stored, so a break leaves id naming the failing view. For
    // example, a layout that lacks only txtDailyLimit passes nine checks and fails on the tenth,
    // with id holding R.id.txtDailyLimit.
    missingId: {
      id = R.id.btnAddCredit;
      Button btnAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCredit == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnTransactions;
      TextView btnTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactions == null) {
        break missingId;
      }

      id = R.id.btnWithdrawCredit;
      Button btnWithdrawCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawCredit == null) {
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
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtCurrentBalance;
      TextView txtCurrentBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentBalance == null) {
        break missingId;
      }

      id = R.id.txtDailyLimit;
      TextView txtDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (txtDailyLimit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root is cast to LinearLayout here, so a
      // layout with a different root class fails with ClassCastException only after every lookup
      // has passed.
      return new ActivityManageWalletBinding((LinearLayout) rootView, btnAddCredit, btnBack,
          btnTransactions, btnWithdrawCredit, progressBar, rvTransactions, toolbar, toolbarTitle,
          txtCurrentBalance, txtDailyLimit);
    }
    // getResourceName turns the recorded numeric id into a name of the form package:id/entry,
    // which is used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
