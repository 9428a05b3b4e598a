/*
 * Binds one row of an assigned-student list: a tick image, the student and school names, a leave
 * time and a status text. The row's root doubles as the itemAddKidLayout field, so bind looks up
 * only the tick and the four texts and never tries an id for the root itself. Both inflate
 * overloads inflate the row layout and route through the same bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.item_assigned_student, a student row of the driver assignment list.
 */
public final class ItemAssignedStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot's result; it is the row view itself, not a child inside it.
   */
  @NonNull
  public final LinearLayout itemAddKidLayout;

  @NonNull
  public final CircleImageView selectTick;

  @NonNull
  public final TextView tvSchoolLeaveTime;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Looked up last, so it is named in the exception only when every earlier child is present.
   */
  @NonNull
  public final TextView tvstatus;

  private ItemAssignedStudentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemAddKidLayout, @NonNull CircleImageView selectTick,
      @NonNull TextView tvSchoolLeaveTime, @NonNull TextView tvSchoolName,
      @NonNull TextView tvStudentName, @NonNull TextView tvstatus) {
    this.rootView = rootView;
    this.itemAddKidLayout = itemAddKidLayout;
    this.selectTick = selectTick;
    this.tvSchoolLeaveTime = tvSchoolLeaveTime;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentName = tvStudentName;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssignedStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssignedStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row take layout params from the parent while
    // keeping the row, not the parent, as the returned root.
    View root = inflater.inflate(R.layout.item_assigned_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssignedStudentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Taken from the root by a cast instead of a lookup, so it cannot be reported missing; a
      // root that is not a LinearLayout throws ClassCastException here, before any child is
      // checked.
      LinearLayout itemAddKidLayout = (LinearLayout) rootView;

      id = R.id.selectTick;
      CircleImageView selectTick = ViewBindings.findChildViewById(rootView, id);
      if (selectTick == null) {
        break missingId;
      }

      id = R.id.tvSchoolLeaveTime;
      TextView tvSchoolLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolLeaveTime == null) {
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

      id = R.id.tvstatus;
      TextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      return new ItemAssignedStudentBinding((LinearLayout) rootView, itemAddKidLayout, selectTick,
          tvSchoolLeaveTime, tvSchoolName, tvStudentName, tvstatus);
    }
    // Named by the first failed lookup, for example id/tvstatus when only the status text is
    // absent; a missing selectTick is reported before any text view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
