/*
 * Binds the drawer screen layout. bind finds the drawer layout and two included sections under the
 * root, and wraps each included view in its own binding class through that class's bind. It also
 * keeps the root itself under a second name. Exceptions from the nested bind calls are not caught
 * here, so they reach the caller unchanged.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDrawerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Same object as rootView; bind assigns the root to it, so it needs no lookup and cannot be
   * reported as missing.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  /**
   * Wraps the included view found by school_bar_drawer; that view's own children are reached
   * through this nested binding.
   */
  @NonNull
  public final SchoolBarDrawerBinding schoolBarDrawer;

  @NonNull
  public final SheetMultipleDevicesBinding sheetMultipleDevices;

  private ActivityDrawerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull CoordinatorLayout evalLayout,
      @NonNull SchoolBarDrawerBinding schoolBarDrawer,
      @NonNull SheetMultipleDevicesBinding sheetMultipleDevices) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.evalLayout = evalLayout;
    this.schoolBarDrawer = schoolBarDrawer;
    this.sheetMultipleDevices = sheetMultipleDevices;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by hand below, so attachToParent true requires a non-null parent,
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // The root doubles as evalLayout, so id is not updated here. If the root is another type,
      // this cast throws ClassCastException instead of the missing-view message.
      CoordinatorLayout evalLayout = (CoordinatorLayout) rootView;

      id = R.id.school_bar_drawer;
      View schoolBarDrawer = ViewBindings.findChildViewById(rootView, id);
      if (schoolBarDrawer == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives a null view.
      SchoolBarDrawerBinding binding_schoolBarDrawer = SchoolBarDrawerBinding.bind(schoolBarDrawer);

      id = R.id.sheet_multiple_devices;
      View sheetMultipleDevices = ViewBindings.findChildViewById(rootView, id);
      if (sheetMultipleDevices == null) {
        break missingId;
      }
      SheetMultipleDevicesBinding binding_sheetMultipleDevices = SheetMultipleDevicesBinding.bind(sheetMultipleDevices);

      return new ActivityDrawerBinding((CoordinatorLayout) rootView, drawerLayout, evalLayout,
          binding_schoolBarDrawer, binding_sheetMultipleDevices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
