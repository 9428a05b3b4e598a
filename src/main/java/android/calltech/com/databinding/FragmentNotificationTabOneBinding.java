/*
 * Binds a notification page whose root is a FrameLayout holding a RecyclerView and an empty-state
 * text. Both are found by id under the root, list first. The binding only exposes them; nothing
 * here sets which one is visible.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.fragment_notification_tab_one, a notification list page: the list and its
 * empty text.
 */
public final class FragmentNotificationTabOneBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast in bind; a layout with any other root class fails there
   * with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvNoNotification;

  private FragmentNotificationTabOneBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvNotification, @NonNull TextView tvNoNotification) {
    this.rootView = rootView;
    this.rvNotification = rvNotification;
    this.tvNoNotification = tvNoNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationTabOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's own layout attributes get no parent to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationTabOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the bound root, not a parent, relies on attachToRoot being false here; attaching
    // happens after inflation when asked.
    View root = inflater.inflate(R.layout.fragment_notification_tab_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationTabOneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.rvNotification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tvNoNotification;
      TextView tvNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNotification == null) {
        break missingId;
      }

      // Reached once both lookups succeed; the root cast is the last check that can fail.
      return new FragmentNotificationTabOneBinding((FrameLayout) rootView, rvNotification,
          tvNoNotification);
    }
    // If only tvNoNotification is missing, id was reassigned to it just before the break, so the
    // message names it rather than rvNotification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
