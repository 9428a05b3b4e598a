/*
 * Binds a driver entry on the home screen: the driver's round picture and name text, plus the root
 * itself exposed as linDriver. bind checks the picture, takes the root, then checks the name, and
 * throws naming the first id it cannot find.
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
 * Binding for R.layout.item_home_driver_list, a driver on the home tab: picture and name.
 */
public final class ItemHomeDriverListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imgDriverPic;

  /**
   * Same view as getRoot returns; callers can use either to reach the whole entry.
   */
  @NonNull
  public final LinearLayout linDriver;

  @NonNull
  public final TextView txtDriverName;

  private ItemHomeDriverListBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgDriverPic, @NonNull LinearLayout linDriver,
      @NonNull TextView txtDriverName) {
    this.rootView = rootView;
    this.imgDriverPic = imgDriverPic;
    this.linDriver = linDriver;
    this.txtDriverName = txtDriverName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the entry take its layout params from the parent
    // but still hands bind the entry's own root.
    View root = inflater.inflate(R.layout.item_home_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDriverListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.imgDriverPic;
      CircleImageView imgDriverPic = ViewBindings.findChildViewById(rootView, id);
      if (imgDriverPic == null) {
        break missingId;
      }

      // The root needs no lookup, since findChildViewById searches only below the root; it is cast
      // instead, throwing ClassCastException for a root that is not a LinearLayout.
      LinearLayout linDriver = (LinearLayout) rootView;

      id = R.id.txtDriverName;
      TextView txtDriverName = ViewBindings.findChildViewById(rootView, id);
      if (txtDriverName == null) {
        break missingId;
      }

      return new ItemHomeDriverListBinding((LinearLayout) rootView, imgDriverPic, linDriver,
          txtDriverName);
    }
    // After the cast the only failure left is txtDriverName, so a layout with the picture but no
    // name gives a message ending in id/txtDriverName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
