/*
 * Ties the activity_subscription_list layout to typed references for its header image, pager and
 * tabs, shimmer view, list, empty-state block and buttons. Either inflate overload inflates the
 * layout and hands its root to bind. bind looks up the twelve required ids in field order and
 * calls the private constructor only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id. The binding's references are final, and getRoot
 * returns the ConstraintLayout that bind was given.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySubscriptionListBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final LinearLayout lnNoSubscription;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final RelativeLayout relativeViewPager;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtCaption;

  /**
   * Typed as Button, so the layout must hold a Button or a subclass at txtSubscribeNow; another
   * view class fails in bind with ClassCastException.
   */
  @NonNull
  public final Button txtSubscribeNow;

  @NonNull
  public final TextView txtSubscriptionHistory;

  /**
   * Private, so instances only come from bind, after every required view has been found.
   */
  private ActivitySubscriptionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView headerImg,
      @NonNull LinearLayout lnNoSubscription, @NonNull ViewPager photosViewpager,
      @NonNull RelativeLayout relativeViewPager, @NonNull RecyclerView rvList,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TabLayout tabLayout,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtCaption, @NonNull Button txtSubscribeNow,
      @NonNull TextView txtSubscriptionHistory) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.headerImg = headerImg;
    this.lnNoSubscription = lnNoSubscription;
    this.photosViewpager = photosViewpager;
    this.relativeViewPager = relativeViewPager;
    this.rvList = rvList;
    this.shimmerView = shimmerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.txtCaption = txtCaption;
    this.txtSubscribeNow = txtSubscribeNow;
    this.txtSubscriptionHistory = txtSubscriptionHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent, which is the view bind
    // must receive.
    View root = inflater.inflate(R.layout.activity_subscription_list, parent, false);
    // addView runs on parent, so a null parent with attachToParent true cannot be used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all twelve ids with matching view classes.
   */
  @NonNull
  public static ActivitySubscriptionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null and the break leaves the block,
    // id identifies that view; if rvList and toolbar were both missing, rvList would be reported
    // because it is checked first.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.lnNoSubscription;
      LinearLayout lnNoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (lnNoSubscription == null) {
        break missingId;
      }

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

      id = R.id.rvList;
      // Only the RecyclerView is bound here; no adapter or layout manager is attached by this
      // class.
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txtSubscribeNow;
      Button txtSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribeNow == null) {
        break missingId;
      }

      id = R.id.txtSubscriptionHistory;
      TextView txtSubscriptionHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionHistory == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views, so every field of the binding is
      // non-null.
      return new ActivitySubscriptionListBinding((ConstraintLayout) rootView, btnBack, headerImg,
          lnNoSubscription, photosViewpager, relativeViewPager, rvList, shimmerView, tabLayout,
          toolbar, txtCaption, txtSubscribeNow, txtSubscriptionHistory);
    }
    // getResourceName converts the id to its resource name for the message, or throws
    // Resources.NotFoundException for an id unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
