/*
 * Ties the activity_subscribe layout to typed references: two nested bindings for included
 * subscription-plan layouts, plus the pager, tabs, shimmer, progress and text views. inflate
 * builds the view tree and passes its root to bind. bind looks up each id under that root, wraps
 * the two included roots with their own bind methods, and only then calls the private constructor.
 * The first view that cannot be found ends bind with a NullPointerException naming its id. getRoot
 * returns the ConstraintLayout that was given to bind.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View, so the children of the included layout are reached
   * through this field's own members.
   */
  @NonNull
  public final ActivityItemSubscriptionPlanBinding activityItemSubscriptionPlan;

  @NonNull
  public final ActivityItemSubscriptionPlanTwoBinding activityItemSubscriptionPlanTwo;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout linSubscribe;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final RelativeLayout relativeViewPager;

  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDescriptionTwo;

  @NonNull
  public final TextView txtSubscribe;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup and both nested binds
   * have returned.
   */
  private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityItemSubscriptionPlanBinding activityItemSubscriptionPlan,
      @NonNull ActivityItemSubscriptionPlanTwoBinding activityItemSubscriptionPlanTwo,
      @NonNull TextView btnBack, @NonNull LinearLayout linSubscribe,
      @NonNull ViewPager photosViewpager, @NonNull RelativeLayout relativeViewPager,
      @NonNull RelativeLayout rlProgressBar, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull TabLayout tabLayout, @NonNull AppBarLayout toolbar, @NonNull TextView txtDescription,
      @NonNull TextView txtDescriptionTwo, @NonNull TextView txtSubscribe,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.activityItemSubscriptionPlan = activityItemSubscriptionPlan;
    this.activityItemSubscriptionPlanTwo = activityItemSubscriptionPlanTwo;
    this.btnBack = btnBack;
    this.linSubscribe = linSubscribe;
    this.photosViewpager = photosViewpager;
    this.relativeViewPager = relativeViewPager;
    this.rlProgressBar = rlProgressBar;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtDescription = txtDescription;
    this.txtDescriptionTwo = txtDescriptionTwo;
    this.txtSubscribe = txtSubscribe;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than parent, and bind needs that
    // root; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    // addView is called on parent here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below; a root of another class fails
   * at the final cast.
   */
  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The two included layouts are located and passed to their own bind methods before any of this
    // layout's other views are looked up, so their handling comes first in the order of checks.
    missingId: {
      id = R.id.activity_item_subscription_plan;
      // Fetched as a plain View, because only the included root is needed here; the typed lookups
      // of its children are left to ActivityItemSubscriptionPlanBinding.bind.
      View activityItemSubscriptionPlan = ViewBindings.findChildViewById(rootView, id);
      if (activityItemSubscriptionPlan == null) {
        break missingId;
      }
      // The constructor stores this nested binding, not the raw included view.
      ActivityItemSubscriptionPlanBinding binding_activityItemSubscriptionPlan = ActivityItemSubscriptionPlanBinding.bind(activityItemSubscriptionPlan);

      id = R.id.activity_item_subscription_plan_two;
      View activityItemSubscriptionPlanTwo = ViewBindings.findChildViewById(rootView, id);
      if (activityItemSubscriptionPlanTwo == null) {
        break missingId;
      }
      // Same delegation for the second included layout, using
      // ActivityItemSubscriptionPlanTwoBinding.
      ActivityItemSubscriptionPlanTwoBinding binding_activityItemSubscriptionPlanTwo = ActivityItemSubscriptionPlanTwoBinding.bind(activityItemSubscriptionPlanTwo);

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linSubscribe;
      LinearLayout linSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (linSubscribe == null) {
        break missingId;
      }

      // The ids here and at tab_layout use underscores, so they differ from the camelCase field
      // names photosViewpager and tabLayout.
      id = R.id.photos_viewpager;
      ViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.relativeViewPager;
      RelativeLayout relativeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewPager == null) {
        break missingId;
      }

      id = R.id.rlProgressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDescriptionTwo;
      TextView txtDescriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (txtDescriptionTwo == null) {
        break missingId;
      }

      id = R.id.txtSubscribe;
      TextView txtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribe == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when both nested bindings exist and all thirteen direct lookups returned
      // views.
      return new ActivitySubscribeBinding((ConstraintLayout) rootView,
          binding_activityItemSubscriptionPlan, binding_activityItemSubscriptionPlanTwo, btnBack,
          linSubscribe, photosViewpager, relativeViewPager, rlProgressBar, shimmerView, tabLayout,
          toolbar, txtDescription, txtDescriptionTwo, txtSubscribe, txtTitle);
    }
    // The numeric id is turned into its resource name for the message; an id that rootView's
    // resources do not know would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
