/*
 * Wraps an inflated kid row: a RelativeLayout root that also serves as relStudents, a tick image
 * and two text views. inflate passes the new view to bind. bind looks up the tick, takes the root
 * by cast, then looks up the two names and builds the instance through the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_select_assign_kid, a kid row of the select-kids list: name, school and
 * a tick.
 */
public final class ItemSelectAssignKidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout relStudents;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Only bind calls this, with rootView passed as both root and relStudents.
   */
  private ItemSelectAssignKidBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgTick,
      @NonNull RelativeLayout relStudents, @NonNull TextView tvSchoolName,
      @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgTick = imgTick;
    this.relStudents = relStudents;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAssignKidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAssignKidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_assign_kid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAssignKidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root is taken by cast and never
      // reported missing.
      RelativeLayout relStudents = (RelativeLayout) rootView;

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

      return new ItemSelectAssignKidBinding((RelativeLayout) rootView, imgTick, relStudents,
          tvSchoolName, tvStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
