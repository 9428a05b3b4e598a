/*
 * Binds the payment layout, rooted at a CoordinatorLayout, to typed fields for its cancel image,
 * NFC Lottie animation, progress bar and its container, toolbar with title, and total-amount text.
 * Both inflate overloads funnel into bind, which looks up the seven children in a fixed order. It
 * either builds the binding with all of them or throws naming the first one it could not find. A
 * caller that inflated the layout on its own can pass that root straight to bind.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The btnCancel ID is an ImageView here but a TextView or Button in other bindings; each binding
   * reads it under its own type.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final LottieAnimationView nfcAnimationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relProgressViewStep2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtTotalAmount;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * view.
   */
  private ActivityPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView btnCancel, @NonNull LottieAnimationView nfcAnimationView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relProgressViewStep2,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull TextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.nfcAnimationView = nfcAnimationView;
    this.progressBar = progressBar;
    this.relProgressViewStep2 = relProgressViewStep2;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtTotalAmount = txtTotalAmount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent supplies only layout parameters; attaching is done below,
    // and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // Lookups run in field order and stop at the first miss; if toolbar is absent, four lookups
    // succeed, id is left at R.id.toolbar, and toolbarTitle and txtTotalAmount are never searched
    // for.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.nfcAnimationView;
      LottieAnimationView nfcAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (nfcAnimationView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relProgressViewStep2;
      RelativeLayout relProgressViewStep2 = ViewBindings.findChildViewById(rootView, id);
      if (relProgressViewStep2 == null) {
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

      id = R.id.txtTotalAmount;
      TextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout, even when all
      // seven children were found.
      return new ActivityPaymentBinding((CoordinatorLayout) rootView, btnCancel, nfcAnimationView,
          progressBar, relProgressViewStep2, toolbar, toolbarTitle, txtTotalAmount);
    }
    // getResourceName turns the integer ID into its package:id/name form, so the message reads
    // like "Missing required view with ID: ...:id/toolbar" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
