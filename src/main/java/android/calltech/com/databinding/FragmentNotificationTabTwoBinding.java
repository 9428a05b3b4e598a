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
 * A view binding class for the layout file named fragment_notification_tab_two.xml.
 * This class contains direct references to all views that have an ID in the layout
 * to use in code.
 */
public final class FragmentNotificationTabTwoBinding implements ViewBinding {
  /**
   * A reference to the root view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvNoNotification;

  private FragmentNotificationTabTwoBinding(@NonNull FrameLayout rootView,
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
  public static FragmentNotificationTabTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationTabTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against parent, while false
    // keeps the inflater from attaching it; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.fragment_notification_tab_two, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationTabTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order and stop at the first absent id, so only that id is reported. A break
    // skips the return and falls through to the throw.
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

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FragmentNotificationTabTwoBinding((FrameLayout) rootView, rvNotification,
          tvNoNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
