/*
 * Binds the activity_change_mobile_actiivity layout, whose RelativeLayout root holds a Lottie
 * animation, back and done controls, an EditText for the mobile number, the lbl966 label, and
 * title and subtitle texts. Both inflate overloads build the tree and delegate to bind. bind
 * resolves the seven children by id in order and calls the private constructor only when every one
 * is present. A missing one raises a NullPointerException carrying its resource name.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityChangeMobileActiivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final TextView lbl966;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so callers must go through bind or inflate, which ensure that no argument is null.
   */
  private ActivityChangeMobileActiivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView back, @NonNull TextView done,
      @NonNull EditText etMobile, @NonNull TextView lbl966, @NonNull TextView txtSubTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.done = done;
    this.etMobile = etMobile;
    this.lbl966 = lbl966;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileActiivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is returned unattached and without parent-based
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileActiivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the inflater returns this layout's root. Any requested
    // attachment is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_mobile_actiivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileActiivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before every search, so a break leaves it naming the child that failed. For
    // example, if etMobile is missing, animationView, back and done are found, and the error names
    // etMobile without searching the remaining three.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.lbl966;
      TextView lbl966 = ViewBindings.findChildViewById(rootView, id);
      if (lbl966 == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws ClassCastException here,
      // even after all seven lookups succeed.
      return new ActivityChangeMobileActiivityBinding((RelativeLayout) rootView, animationView, back,
          done, etMobile, lbl966, txtSubTitle, txtTitle);
    }
    // Reached only through a break. getResourceName converts the failing id into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
