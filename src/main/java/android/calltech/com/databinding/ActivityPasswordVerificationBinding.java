/*
 * Wraps the password-verification screen's layout, whose root is a FrameLayout, and holds typed
 * references to its cancel text, proceed button and password field. Both inflate overloads end in
 * bind, and a caller that inflated the layout itself can call bind directly with its root. bind
 * resolves every child by ID and throws if one is absent, so once an instance exists all of its
 * public fields are non-null.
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

public final class ActivityPasswordVerificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnProceedPassword;

  @NonNull
  public final EditText etAuthPassword;

  /**
   * Private so that instances come only from bind, after each child view has passed its null
   * check.
   */
  private ActivityPasswordVerificationBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnProceedPassword,
      @NonNull EditText etAuthPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnProceedPassword = btnProceedPassword;
    this.etAuthPassword = etAuthPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the inflater uses parent only for layout parameters and
    // attaching is done by hand below; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup just tried, so when a check breaks out of this block
    // the message below names that exact view; with only the password field absent, two lookups
    // pass and etAuthPassword is reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnProceedPassword;
      Button btnProceedPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnProceedPassword == null) {
        break missingId;
      }

      id = R.id.etAuthPassword;
      EditText etAuthPassword = ViewBindings.findChildViewById(rootView, id);
      if (etAuthPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a FrameLayout.
      return new ActivityPasswordVerificationBinding((FrameLayout) rootView, btnCancel,
          btnProceedPassword, etAuthPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
