/*
 * Gives typed access to the school_bar_drawer resource: a LinearLayout root and one FrameLayout
 * child found by id. inflate creates the tree and hands it to bind, which throws with the id's
 * resource name when that child is absent.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SchoolBarDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only looked-up child; bind fails unless a FrameLayout with id fragment_container lies
   * below the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private SchoolBarDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolBarDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolBarDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the root is attached separately below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.school_bar_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolBarDrawerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException when the bound view is not a LinearLayout.
      return new SchoolBarDrawerBinding((LinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
