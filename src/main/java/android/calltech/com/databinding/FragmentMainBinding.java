/*
 * Binds the main layout's two children, the bottom navigation and the frame the tab fragments are
 * placed in, either after inflating it or on a view the caller supplies. bind checks
 * bottomNavigation before container_fragmnent, so when both are missing only the first is named.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.calltech.com.helper.MyBottomNavigationView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.fragment_main, the main fragment: the container the tab fragments go into
 * and the bottom navigation.
 */
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MyBottomNavigationView; the lookup result is assigned to that type, so a view of
   * another class under this id fails with ClassCastException.
   */
  @NonNull
  public final MyBottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout containerFragmnent;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull MyBottomNavigationView bottomNavigation, @NonNull FrameLayout containerFragmnent) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.containerFragmnent = containerFragmnent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only shapes layout params here and the
    // addView below does the attaching; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      MyBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container_fragmnent;
      FrameLayout containerFragmnent = ViewBindings.findChildViewById(rootView, id);
      if (containerFragmnent == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast still fails with ClassCastException if the layout's
      // root is not a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, bottomNavigation, containerFragmnent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
