/*
 * Binds the home layout: plain child views become fields directly, while each of six included
 * sections is found as a View and passed to that section's own binding class. Lookups run in a
 * fixed order and stop at the first one that fails, so a caller gets either a complete binding or
 * an exception. Each inflate ends in bind, and the nested bindings are built inside that same
 * call.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.fragment_home, the home tab: the kids list, the notification control and
 * the scrolling home cards, six of them included layouts.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The same object is returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView homeScrollView;

  @NonNull
  public final RecyclerView kidsRecyclerView;

  /**
   * Holds the included section's binding, not a raw view; its own fields reach the children inside
   * the include.
   */
  @NonNull
  public final LayoutDriverViewBinding layoutDriverView;

  @NonNull
  public final LayoutPickupReportsBinding layoutPickupReports;

  @NonNull
  public final LayoutSchoolTimeBinding layoutSchoolTime;

  @NonNull
  public final LayoutStudentHeaderBinding layoutStudentHeader;

  @NonNull
  public final LayoutTrackingBinding layoutTracking;

  @NonNull
  public final LayoutWalletBinding layoutWallet;

  @NonNull
  public final LinearLayout linHome;

  @NonNull
  public final RelativeLayout relNotification;

  @NonNull
  public final TextView txtNoKids;

  @NonNull
  public final TextView txtNotificationCount;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ScrollView homeScrollView,
      @NonNull RecyclerView kidsRecyclerView, @NonNull LayoutDriverViewBinding layoutDriverView,
      @NonNull LayoutPickupReportsBinding layoutPickupReports,
      @NonNull LayoutSchoolTimeBinding layoutSchoolTime,
      @NonNull LayoutStudentHeaderBinding layoutStudentHeader,
      @NonNull LayoutTrackingBinding layoutTracking, @NonNull LayoutWalletBinding layoutWallet,
      @NonNull LinearLayout linHome, @NonNull RelativeLayout relNotification,
      @NonNull TextView txtNoKids, @NonNull TextView txtNotificationCount) {
    this.rootView = rootView;
    this.homeScrollView = homeScrollView;
    this.kidsRecyclerView = kidsRecyclerView;
    this.layoutDriverView = layoutDriverView;
    this.layoutPickupReports = layoutPickupReports;
    this.layoutSchoolTime = layoutSchoolTime;
    this.layoutStudentHeader = layoutStudentHeader;
    this.layoutTracking = layoutTracking;
    this.layoutWallet = layoutWallet;
    this.linHome = linHome;
    this.relNotification = relNotification;
    this.txtNoKids = txtNoKids;
    this.txtNotificationCount = txtNotificationCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is a separate step, so
    // bind receives the layout's own root rather than the parent. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.homeScrollView;
      ScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.kidsRecyclerView;
      RecyclerView kidsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (kidsRecyclerView == null) {
        break missingId;
      }

      // The include's id is looked up here, which names the included layout's root view; a missing
      // id breaks out like any other child.
      id = R.id.layout_driver_view;
      View layoutDriverView = ViewBindings.findChildViewById(rootView, id);
      if (layoutDriverView == null) {
        break missingId;
      }
      // Any exception from the section's bind is not caught here, so it leaves this method
      // unchanged and the lookups after it do not run.
      LayoutDriverViewBinding binding_layoutDriverView =
          LayoutDriverViewBinding.bind(layoutDriverView);

      id = R.id.layout_pickup_reports;
      View layoutPickupReports = ViewBindings.findChildViewById(rootView, id);
      if (layoutPickupReports == null) {
        break missingId;
      }
      LayoutPickupReportsBinding binding_layoutPickupReports =
          LayoutPickupReportsBinding.bind(layoutPickupReports);

      id = R.id.layout_school_time;
      View layoutSchoolTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSchoolTime == null) {
        break missingId;
      }
      LayoutSchoolTimeBinding binding_layoutSchoolTime =
          LayoutSchoolTimeBinding.bind(layoutSchoolTime);

      id = R.id.layout_student_header;
      View layoutStudentHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentHeader == null) {
        break missingId;
      }
      LayoutStudentHeaderBinding binding_layoutStudentHeader =
          LayoutStudentHeaderBinding.bind(layoutStudentHeader);

      id = R.id.layout_tracking;
      View layoutTracking = ViewBindings.findChildViewById(rootView, id);
      if (layoutTracking == null) {
        break missingId;
      }
      LayoutTrackingBinding binding_layoutTracking =
          LayoutTrackingBinding.bind(layoutTracking);

      id = R.id.layout_wallet;
      View layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }
      LayoutWalletBinding binding_layoutWallet =
          LayoutWalletBinding.bind(layoutWallet);

      // Plain lookups resume after the six includes; linHome is searched among the root's
      // descendants like the rest, not taken as the root.
      id = R.id.linHome;
      LinearLayout linHome = ViewBindings.findChildViewById(rootView, id);
      if (linHome == null) {
        break missingId;
      }

      id = R.id.relNotification;
      RelativeLayout relNotification = ViewBindings.findChildViewById(rootView, id);
      if (relNotification == null) {
        break missingId;
      }

      id = R.id.txtNoKids;
      TextView txtNoKids = ViewBindings.findChildViewById(rootView, id);
      if (txtNoKids == null) {
        break missingId;
      }

      id = R.id.txtNotificationCount;
      TextView txtNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCount == null) {
        break missingId;
      }

      // All twelve parts are found at this point; the six nested bindings passed here are the ones
      // built above from views under this root.
      return new FragmentHomeBinding((LinearLayout) rootView, homeScrollView, kidsRecyclerView,
          binding_layoutDriverView, binding_layoutPickupReports, binding_layoutSchoolTime,
          binding_layoutStudentHeader, binding_layoutTracking, binding_layoutWallet, linHome,
          relNotification, txtNoKids, txtNotificationCount);
    }
    // Only a failed lookup in this method lands here, with id still set to the last id tried; a
    // layout lacking the layout_wallet include yields a message ending in id/layout_wallet, and
    // any later missing child goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
