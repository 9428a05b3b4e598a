/*
 * Maps the payment_success_sheet resource onto a holder with a Lottie animation view, a message
 * text view and the LinearLayout root, which is also exposed as bottomSheet. inflate builds the
 * tree and passes it to bind; bind resolves the two child ids in order and throws, naming the id,
 * if either is absent.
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

import com.airbnb.lottie.LottieAnimationView;

public final class PaymentSuccessSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Refers to the root view itself, set in bind by casting rather than by id lookup.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView txtMessageBody;

  private PaymentSuccessSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView txtMessageBody) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomSheet = bottomSheet;
    this.txtMessageBody = txtMessageBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSuccessSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSuccessSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added explicitly,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.payment_success_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSuccessSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The cast sits between lookups; if animationView was found but the root is not a
      // LinearLayout, this throws ClassCastException before txtMessageBody is checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.txtMessageBody;
      TextView txtMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageBody == null) {
        break missingId;
      }

      return new PaymentSuccessSheetBinding((LinearLayout) rootView, animationView, bottomSheet,
          txtMessageBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
