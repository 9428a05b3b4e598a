/*
 * Turns the OTP dialog layout into typed view references. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and passes the root to bind. bind finds the
 * proceed button, the resend text and the OTP input, then keeps them together with the root.
 * Callers may also call bind directly on a view they inflated themselves.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDialogOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final TextView btnResendOtp;

  @NonNull
  public final EditText etAuthOtp;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ActivityDialogOtpVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnProceed, @NonNull TextView btnResendOtp, @NonNull EditText etAuthOtp) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnResendOtp = btnResendOtp;
    this.etAuthOtp = etAuthOtp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below. Passing attachToParent true
    // with a null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_dialog_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogOtpVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btnResendOtp;
      TextView btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.etAuthOtp;
      EditText etAuthOtp = ViewBindings.findChildViewById(rootView, id);
      if (etAuthOtp == null) {
        break missingId;
      }

      return new ActivityDialogOtpVerificationBinding((FrameLayout) rootView, btnProceed,
          btnResendOtp, etAuthOtp);
    }
    // id still holds the lookup that failed, so a missing etAuthOtp gives a message ending in its
    // full resource name, of the form package:id/etAuthOtp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
