/*
 * Gives typed access to the twelve required views of the withdraw wallet layout, including the
 * etAmount, etIban and etUserName inputs, the btnWithdrawNow button and the txtEmailError and
 * txtMobileError labels. inflate builds the view tree under a CoordinatorLayout root and hands it
 * to bind, which can also be called on its own with an existing root. bind finds each view by id
 * in a fixed order and builds the object only if none is missing. The first missing view stops the
 * lookup at once, the remaining ids are never checked, and a NullPointerException naming that
 * resource is raised.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityWithdrawWalletBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout CurveView;

  /**
   * This is the Lottie library's animation view, so animation control goes through that class
   * rather than through platform widgets.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnWithdrawNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etAmount;

  /**
   * Declared and looked up as a TextView, unlike the EditText fields beside it, so EditText-only
   * calls on it need a cast.
   */
  @NonNull
  public final TextView etBankName;

  @NonNull
  public final EditText etIban;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final TextView txtBalanceCaption;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtMobileError;

  /**
   * Only bind calls this, once all twelve lookups have succeeded, so none of the stored references
   * is null.
   */
  private ActivityWithdrawWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout CurveView, @NonNull LottieAnimationView animationView,
      @NonNull TextView btnBack, @NonNull Button btnWithdrawNow, @NonNull CardView cardView,
      @NonNull EditText etAmount, @NonNull TextView etBankName, @NonNull EditText etIban,
      @NonNull EditText etUserName, @NonNull TextView txtBalanceCaption,
      @NonNull TextView txtEmailError, @NonNull TextView txtMobileError) {
    this.rootView = rootView;
    this.CurveView = CurveView;
    this.animationView = animationView;
    this.btnBack = btnBack;
    this.btnWithdrawNow = btnWithdrawNow;
    this.cardView = cardView;
    this.etAmount = etAmount;
    this.etBankName = etBankName;
    this.etIban = etIban;
    this.etUserName = etUserName;
    this.txtBalanceCaption = txtBalanceCaption;
    this.txtEmailError = txtEmailError;
    this.txtMobileError = txtMobileError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by inflate, so the returned view is always the new
    // root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_withdraw_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawWalletBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup so that a break leaves id on the first missing
    // view; for example, with btnBack present and btnWithdrawNow absent, id ends as
    // R.id.btnWithdrawNow and the message names it.
    missingId: {
      id = R.id.CurveView;
      LinearLayout CurveView = ViewBindings.findChildViewById(rootView, id);
      if (CurveView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnWithdrawNow;
      Button btnWithdrawNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawNow == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBankName;
      TextView etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.etIban;
      EditText etIban = ViewBindings.findChildViewById(rootView, id);
      if (etIban == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.txtBalanceCaption;
      TextView txtBalanceCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceCaption == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      TextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      id = R.id.txtMobileError;
      TextView txtMobileError = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileError == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityWithdrawWalletBinding((CoordinatorLayout) rootView, CurveView, animationView,
          btnBack, btnWithdrawNow, cardView, etAmount, etBankName, etIban, etUserName,
          txtBalanceCaption, txtEmailError, txtMobileError);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so that the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
