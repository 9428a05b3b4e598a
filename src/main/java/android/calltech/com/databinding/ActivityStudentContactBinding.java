/*
 * Binds the activity_student_contact layout, whose root is a LinearLayout, to typed fields. These
 * cover back and done controls, email and mobile inputs with their error labels, a location label,
 * a toolbar and two relative layouts. inflate builds the tree without attaching it, adds it to the
 * parent only on request and passes the root to bind. bind resolves ten children by ID in a fixed
 * order and constructs the binding only when every one is found, so no field is ever null.
 * Instances are immutable after construction.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStudentContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText etEmail;

  /**
   * Typed TextView although the neighbouring etEmail and etMobile are EditText; bind requests it
   * with this same type, so the layout element under this ID must be a TextView or a subclass.
   */
  @NonNull
  public final TextView etLocation;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final RelativeLayout studentLocationUpdate;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtEmailError;

  @NonNull
  public final TextView txtMobileError;

  /**
   * Private, so instances come only from bind, after every view has been confirmed non-null.
   */
  private ActivityStudentContactBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnDone, @NonNull EditText etEmail, @NonNull TextView etLocation,
      @NonNull EditText etMobile, @NonNull RelativeLayout relProgressView,
      @NonNull RelativeLayout studentLocationUpdate, @NonNull AppBarLayout toolbar,
      @NonNull TextView txtEmailError, @NonNull TextView txtMobileError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.etEmail = etEmail;
    this.etLocation = etLocation;
    this.etMobile = etMobile;
    this.relProgressView = relProgressView;
    this.studentLocationUpdate = studentLocationUpdate;
    this.toolbar = toolbar;
    this.txtEmailError = txtEmailError;
    this.txtMobileError = txtMobileError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining attachment lets the inflater give the root layout parameters
    // from that parent; attaching is left to the addView below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_student_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentContactBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight to the error path after it, skipping
    // the constructor call entirely.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etLocation;
      TextView etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.studentLocationUpdate;
      RelativeLayout studentLocationUpdate = ViewBindings.findChildViewById(rootView, id);
      if (studentLocationUpdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Cast to LinearLayout because that is the declared root type; a layout with another root
      // throws ClassCastException here instead of the missing-view exception.
      return new ActivityStudentContactBinding((LinearLayout) rootView, btnBack, btnDone, etEmail,
          etLocation, etMobile, relProgressView, studentLocationUpdate, toolbar, txtEmailError,
          txtMobileError);
    }
    // getResourceName turns the numeric ID into its resource name, so for example a missing
    // txtMobileError is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
