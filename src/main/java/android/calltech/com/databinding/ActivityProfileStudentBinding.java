/*
 * Gives typed access to the views of the student profile layout. Both inflate overloads create the
 * layout and call bind. bind finds eight children by id, throws on the first one that is absent,
 * and otherwise wraps them with the root in an immutable binding. No view content or listener is
 * set here.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through the static factories, and each final field is fixed at construction
 * to the view bind found.
 */
public final class ActivityProfileStudentBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView imgProfilePicture;

  @NonNull
  public final ImageView imgProfilePlaceholder;

  @NonNull
  public final CardView issueCard;

  @NonNull
  public final CardView studentprofileUpdate;

  @NonNull
  public final TextView txtIssueCard;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtStudentId;

  /**
   * Private; bind is its only caller and has already rejected null for each view.
   */
  private ActivityProfileStudentBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
      @NonNull ImageView imgProfilePicture, @NonNull ImageView imgProfilePlaceholder,
      @NonNull CardView issueCard, @NonNull CardView studentprofileUpdate,
      @NonNull TextView txtIssueCard, @NonNull TextView txtName, @NonNull TextView txtStudentId) {
    this.rootView = rootView;
    this.back = back;
    this.imgProfilePicture = imgProfilePicture;
    this.imgProfilePlaceholder = imgProfilePlaceholder;
    this.issueCard = issueCard;
    this.studentprofileUpdate = studentprofileUpdate;
    this.txtIssueCard = txtIssueCard;
    this.txtName = txtName;
    this.txtStudentId = txtStudentId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the result is the layout's own root rather than
    // the parent. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.activity_profile_student, parent, false);
    // A null parent with attachToParent true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileStudentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The ids are checked in the order written, and the first missing one is the one reported. If
    // both back and txtName are absent, the error names back.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imgProfilePicture;
      ImageView imgProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePicture == null) {
        break missingId;
      }

      id = R.id.imgProfilePlaceholder;
      ImageView imgProfilePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePlaceholder == null) {
        break missingId;
      }

      id = R.id.issueCard;
      CardView issueCard = ViewBindings.findChildViewById(rootView, id);
      if (issueCard == null) {
        break missingId;
      }

      id = R.id.studentprofileUpdate;
      CardView studentprofileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (studentprofileUpdate == null) {
        break missingId;
      }

      id = R.id.txtIssueCard;
      TextView txtIssueCard = ViewBindings.findChildViewById(rootView, id);
      if (txtIssueCard == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtStudentId;
      TextView txtStudentId = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentId == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found; a root of another type fails
      // here with ClassCastException.
      return new ActivityProfileStudentBinding((RelativeLayout) rootView, back, imgProfilePicture,
          imgProfilePlaceholder, issueCard, studentprofileUpdate, txtIssueCard, txtName, txtStudentId);
    }
    // For example, if only txtStudentId is missing, seven lookups succeed, id holds
    // R.id.txtStudentId, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
