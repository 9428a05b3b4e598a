/*
 * Binds the item_driver_list layout to typed fields: a RelativeLayout root, three ImageViews, a
 * CircleImageView, a LinearLayout, two TextViews and a nested RelativeLayout. The inflate
 * overloads defer to bind. bind resolves the eight children by id in declaration order and
 * constructs the binding only if all are present; otherwise it throws with the first missing
 * resource name.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDriverListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgMessage;

  /**
   * Typed as the CircleImageView from the imported library, so the view at this id in the layout
   * must be of that class.
   */
  @NonNull
  public final CircleImageView imgUserPic;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final LinearLayout linDriver;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvKidsCount;

  /**
   * A separate RelativeLayout from the root, found by bind among the root's descendants rather
   * than being the root itself.
   */
  @NonNull
  public final RelativeLayout viewBackground;

  private ItemDriverListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgCall,
      @NonNull ImageView imgMessage, @NonNull CircleImageView imgUserPic,
      @NonNull ImageView imgVerified, @NonNull LinearLayout linDriver,
      @NonNull TextView tvDriverName, @NonNull TextView tvKidsCount,
      @NonNull RelativeLayout viewBackground) {
    this.rootView = rootView;
    this.imgCall = imgCall;
    this.imgMessage = imgMessage;
    this.imgUserPic = imgUserPic;
    this.imgVerified = imgVerified;
    this.linDriver = linDriver;
    this.tvDriverName = tvDriverName;
    this.tvKidsCount = tvKidsCount;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields parent-specific layout params
    // without attaching. With attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_driver_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgMessage;
      ImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      // The generic lookup result is cast to CircleImageView on assignment, so a plain ImageView
      // at this id throws ClassCastException rather than taking the break.
      CircleImageView imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.linDriver;
      LinearLayout linDriver = ViewBindings.findChildViewById(rootView, id);
      if (linDriver == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvKidsCount;
      TextView tvKidsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvKidsCount == null) {
        break missingId;
      }

      // This resource name uses an underscore, unlike the other ids here, so the layout entry is
      // view_background while the field is viewBackground.
      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      return new ItemDriverListBinding((RelativeLayout) rootView, imgCall, imgMessage, imgUserPic,
          imgVerified, linDriver, tvDriverName, tvKidsCount, viewBackground);
    }
    // Example: if only tvKidsCount is absent, the five earlier lookups pass and id holds
    // R.id.tvKidsCount. The exception message carries its full resource name, and viewBackground
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
