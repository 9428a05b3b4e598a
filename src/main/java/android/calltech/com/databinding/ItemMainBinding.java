/*
 * Binds one kid in a list: picture, name, and two image views for bus-tracking and pickup alerts,
 * with the row root exposed again as linStudent. bind checks the two alert images first, then the
 * picture, takes the root by cast, and checks the name last. The first id not found is named in a
 * NullPointerException.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.item_main, a kid in the home tab's kids list: picture, name and the two
 * alert marks.
 */
public final class ItemMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain ImageView; only the student picture uses CircleImageView.
   */
  @NonNull
  public final ImageView ImgBusTrackAlert;

  @NonNull
  public final ImageView ImgPickUpAlert;

  @NonNull
  public final CircleImageView imgStudentPic;

  /**
   * Same object as the root, so changes to it apply to the whole row.
   */
  @NonNull
  public final LinearLayout linStudent;

  @NonNull
  public final TextView txtStudentName;

  private ItemMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgBusTrackAlert,
      @NonNull ImageView ImgPickUpAlert, @NonNull CircleImageView imgStudentPic,
      @NonNull LinearLayout linStudent, @NonNull TextView txtStudentName) {
    this.rootView = rootView;
    this.ImgBusTrackAlert = ImgBusTrackAlert;
    this.ImgPickUpAlert = ImgPickUpAlert;
    this.imgStudentPic = imgStudentPic;
    this.linStudent = linStudent;
    this.txtStudentName = txtStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the separate addView call attaches
    // the row and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Alert images come first in the check order, so a layout missing both an alert and the name
      // reports the alert.
      id = R.id.ImgBusTrackAlert;
      ImageView ImgBusTrackAlert = ViewBindings.findChildViewById(rootView, id);
      if (ImgBusTrackAlert == null) {
        break missingId;
      }

      id = R.id.ImgPickUpAlert;
      ImageView ImgPickUpAlert = ViewBindings.findChildViewById(rootView, id);
      if (ImgPickUpAlert == null) {
        break missingId;
      }

      id = R.id.imgStudentPic;
      CircleImageView imgStudentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPic == null) {
        break missingId;
      }

      // No id is tried for linStudent; the row root is used by cast, and a root of another type
      // throws ClassCastException instead of the missing-view exception.
      LinearLayout linStudent = (LinearLayout) rootView;

      id = R.id.txtStudentName;
      TextView txtStudentName = ViewBindings.findChildViewById(rootView, id);
      if (txtStudentName == null) {
        break missingId;
      }

      // rootView in effect goes in twice, once as the root and once as linStudent.
      return new ItemMainBinding((LinearLayout) rootView, ImgBusTrackAlert, ImgPickUpAlert,
          imgStudentPic, linStudent, txtStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
