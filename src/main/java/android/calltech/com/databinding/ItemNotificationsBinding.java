/*
 * Binds a notification row made of three text views for body, time and title, found under the row
 * root in that order. Inflating, by either overload, ends in bind, which returns the binding once
 * all three exist or throws naming the first that does not.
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

/**
 * Binding for R.layout.item_notifications, a notification row: title, body and time.
 */
public final class ItemNotificationsBinding implements ViewBinding {
  /**
   * Held privately and reached through getRoot; it is the view given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotiBody;

  @NonNull
  public final TextView tvNotiTime;

  @NonNull
  public final TextView tvNotiTitle;

  private ItemNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotiBody,
      @NonNull TextView tvNotiTime, @NonNull TextView tvNotiTitle) {
    this.rootView = rootView;
    this.tvNotiBody = tvNotiBody;
    this.tvNotiTime = tvNotiTime;
    this.tvNotiTitle = tvNotiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row, which bind needs as its root;
    // attaching, if asked, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // Lookups run body, time, then title; that order decides which missing id is reported first.
      id = R.id.tvNotiBody;
      TextView tvNotiBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiBody == null) {
        break missingId;
      }

      id = R.id.tvNotiTime;
      TextView tvNotiTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTime == null) {
        break missingId;
      }

      id = R.id.tvNotiTitle;
      TextView tvNotiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotiTitle == null) {
        break missingId;
      }

      return new ItemNotificationsBinding((LinearLayout) rootView, tvNotiBody, tvNotiTime,
          tvNotiTitle);
    }
    // With body and time present and no title, id was last set to tvNotiTitle, so the message ends
    // in id/tvNotiTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
