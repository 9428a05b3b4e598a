/*
 * Ties the views of the activity_change_name_or_mobile layout to typed fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each of the nine child views by id, stops
 * at the first one it cannot find, and calls the private constructor only when all nine are
 * present. The object then holds the root RelativeLayout and its children for as long as the
 * caller keeps it.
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

public final class ActivityChangeNameOrMobileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.animation_view, so a search for an id spelled like this field will not
   * find it.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etEntry;

  @NonNull
  public final EditText etFourthNameEntry;

  @NonNull
  public final EditText etSecondNameEntry;

  @NonNull
  public final EditText etThirdNameEntry;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * every field is set once and is never null.
   */
  private ActivityChangeNameOrMobileBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView back, @NonNull TextView done,
      @NonNull EditText etEntry, @NonNull EditText etFourthNameEntry,
      @NonNull EditText etSecondNameEntry, @NonNull EditText etThirdNameEntry,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.done = done;
    this.etEntry = etEntry;
    this.etFourthNameEntry = etFourthNameEntry;
    this.etSecondNameEntry = etSecondNameEntry;
    this.etThirdNameEntry = etThirdNameEntry;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNameOrMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNameOrMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params from it, and
    // attaching is always false here. The attach is done by hand below, so attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_change_name_or_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNameOrMobileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // The labeled block lets any failed lookup skip the constructor call. id is overwritten before
    // each lookup, so after a break it holds the missing view's id. Lookups run in field order: if
    // both back and done are absent, only back is reported.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById is generic, so each assignment casts its result. A view with this id but
      // of another class throws ClassCastException instead of being reported as missing.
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

      id = R.id.etEntry;
      EditText etEntry = ViewBindings.findChildViewById(rootView, id);
      if (etEntry == null) {
        break missingId;
      }

      id = R.id.etFourthNameEntry;
      EditText etFourthNameEntry = ViewBindings.findChildViewById(rootView, id);
      if (etFourthNameEntry == null) {
        break missingId;
      }

      id = R.id.etSecondNameEntry;
      EditText etSecondNameEntry = ViewBindings.findChildViewById(rootView, id);
      if (etSecondNameEntry == null) {
        break missingId;
      }

      id = R.id.etThirdNameEntry;
      EditText etThirdNameEntry = ViewBindings.findChildViewById(rootView, id);
      if (etThirdNameEntry == null) {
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

      // This cast is reached only after every lookup succeeds, and it fails with
      // ClassCastException if the view given to bind is not a RelativeLayout.
      return new ActivityChangeNameOrMobileBinding((RelativeLayout) rootView, animationView, back,
          done, etEntry, etFourthNameEntry, etSecondNameEntry, etThirdNameEntry, txtSubTitle,
          txtTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // back view gives a message ending in ":id/back".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
