/*
 * Ties the activity_charge_wallet layout, whose root is a CoordinatorLayout, to ten typed child
 * views. inflate builds the tree and passes its root to bind. bind tries each id in field order
 * and breaks out of its labeled block at the first view it cannot find. The private constructor
 * runs only when all ten are present, and the error names the failed view using the id variable
 * that is overwritten before each lookup.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChargeWalletBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout CurveView;

  @NonNull
  public final Button btnAnnual;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnMonthly;

  @NonNull
  public final Button btnPayNow;

  @NonNull
  public final Button btnQuarter;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ProgressBar commonProgressBar;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final TextView txtTotalBalance;

  /**
   * Reached only from bind after all ten lookups returned non-null, so no field of a built object
   * is ever null.
   */
  private ActivityChargeWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout CurveView, @NonNull Button btnAnnual, @NonNull TextView btnBack,
      @NonNull Button btnMonthly, @NonNull Button btnPayNow, @NonNull Button btnQuarter,
      @NonNull CardView cardView, @NonNull ProgressBar commonProgressBar,
      @NonNull EditText etAmount, @NonNull TextView txtTotalBalance) {
    this.rootView = rootView;
    this.CurveView = CurveView;
    this.btnAnnual = btnAnnual;
    this.btnBack = btnBack;
    this.btnMonthly = btnMonthly;
    this.btnPayNow = btnPayNow;
    this.btnQuarter = btnQuarter;
    this.cardView = cardView;
    this.commonProgressBar = commonProgressBar;
    this.etAmount = etAmount;
    this.txtTotalBalance = txtTotalBalance;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens in the next step,
    // and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_charge_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeWalletBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // A break from any lookup jumps past the return to the error below. If several views are
    // missing, only the first in this order is reported: for example, a missing CurveView hides a
    // missing etAmount.
    missingId: {
      id = R.id.CurveView;
      LinearLayout CurveView = ViewBindings.findChildViewById(rootView, id);
      if (CurveView == null) {
        break missingId;
      }

      id = R.id.btnAnnual;
      // findChildViewById is generic, so this assignment casts to Button. A view with this id that
      // is not a Button fails with ClassCastException instead of the missing-view error.
      Button btnAnnual = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnual == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // Unlike the other btn fields, this one is declared a TextView, so the layout view with this
      // id only has to be a TextView or a subclass.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMonthly;
      Button btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      Button btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btnQuarter;
      Button btnQuarter = ViewBindings.findChildViewById(rootView, id);
      if (btnQuarter == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalBalance;
      TextView txtTotalBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalance == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, and it throws ClassCastException if bind
      // was given a root that is not a CoordinatorLayout.
      return new ActivityChargeWalletBinding((CoordinatorLayout) rootView, CurveView, btnAnnual,
          btnBack, btnMonthly, btnPayNow, btnQuarter, cardView, commonProgressBar, etAmount,
          txtTotalBalance);
    }
    // getResourceName gives the package:id/entry name of the failed id. A missing txtTotalBalance,
    // for example, yields a message ending in ":id/txtTotalBalance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
