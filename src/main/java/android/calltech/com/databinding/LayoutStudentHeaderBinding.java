/*
 * Turns the layout_student_header resource into a typed holder whose root is a MaterialCardView
 * and whose fields point at its image, linear container and two text views. Callers either
 * inflate, which creates the view tree and then hands it to bind, or call bind directly on a tree
 * they already have. bind looks up each child by id in a fixed order and, on the first miss,
 * throws with that id's resource name, so an instance only exists when every field is filled.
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

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutStudentHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the root card itself: bind casts the root for both this field and rootView, so the two
   * refer to one object.
   */
  @NonNull
  public final MaterialCardView cardStudent;

  @NonNull
  public final CircleImageView imgStudent;

  @NonNull
  public final LinearLayout lnStudent;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStudentName;

  private LayoutStudentHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardStudent, @NonNull CircleImageView imgStudent,
      @NonNull LinearLayout lnStudent, @NonNull TextView tvSchoolName,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.cardStudent = cardStudent;
    this.imgStudent = imgStudent;
    this.lnStudent = lnStudent;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflate; with no parent, the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // done below, and a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.layout_student_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      MaterialCardView cardStudent = (MaterialCardView) rootView;

      id = R.id.imgStudent;
      CircleImageView imgStudent = ViewBindings.findChildViewById(rootView, id);
      if (imgStudent == null) {
        break missingId;
      }

      id = R.id.lnStudent;
      LinearLayout lnStudent = ViewBindings.findChildViewById(rootView, id);
      if (lnStudent == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      return new LayoutStudentHeaderBinding((MaterialCardView) rootView, cardStudent, imgStudent,
          lnStudent, tvSchoolName, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
