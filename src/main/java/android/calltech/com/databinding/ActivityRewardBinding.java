/*
 * Holds typed references to the views of the reward screen layout, so callers reach each widget
 * through a field instead of repeated id lookups. Either inflate overload builds the view tree and
 * hands its root to bind. bind looks up twenty required children by id in a fixed order and passes
 * them all to the private constructor. An instance is built only when every listed id is found;
 * the first absent one stops the lookup and becomes an exception. Every field is final and set
 * once, and getRoot returns the same top-level RelativeLayout on every call.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class ActivityRewardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnRedeem;

  @NonNull
  public final ProgressBar commonProgressBar;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout linCaption3;

  @NonNull
  public final ViewPager photosViewpager;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final RelativeLayout relativeViewPager;

  @NonNull
  public final ScrollView rewardScrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textCaption1;

  @NonNull
  public final TextView textCaption2;

  @NonNull
  public final TextView textCaption3A;

  @NonNull
  public final TextView textCaption3B;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtCaption4;

  @NonNull
  public final TextView txtCaption5;

  @NonNull
  public final TextView txtCaption6;

  @NonNull
  public final TextView txtNoOffer;

  private ActivityRewardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnRedeem, @NonNull ProgressBar commonProgressBar,
      @NonNull LinearLayout header, @NonNull LinearLayout linCaption3,
      @NonNull ViewPager photosViewpager, @NonNull RelativeLayout relHeader,
      @NonNull RelativeLayout relativeViewPager, @NonNull ScrollView rewardScrollView,
      @NonNull TabLayout tabLayout, @NonNull TextView textCaption1, @NonNull TextView textCaption2,
      @NonNull TextView textCaption3A, @NonNull TextView textCaption3B, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtCaption4, @NonNull TextView txtCaption5,
      @NonNull TextView txtCaption6, @NonNull TextView txtNoOffer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRedeem = btnRedeem;
    this.commonProgressBar = commonProgressBar;
    this.header = header;
    this.linCaption3 = linCaption3;
    this.photosViewpager = photosViewpager;
    this.relHeader = relHeader;
    this.relativeViewPager = relativeViewPager;
    this.rewardScrollView = rewardScrollView;
    this.tabLayout = tabLayout;
    this.textCaption1 = textCaption1;
    this.textCaption2 = textCaption2;
    this.textCaption3A = textCaption3A;
    this.textCaption3B = textCaption3B;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtCaption4 = txtCaption4;
    this.txtCaption5 = txtCaption5;
    this.txtCaption6 = txtCaption6;
    this.txtNoOffer = txtNoOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the addView branch is skipped and
   * the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called
   * directly on it.
   */
  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent to build the root's layout params,
    // but it returns the layout root itself rather than parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if a required view is missing the exception is
      // thrown after the root has already been added to parent.
      parent.addView(root);
    }
    // All id checks happen in bind; inflate adds none of its own.
    return bind(root);
  }

  /**
   * rootView must be the top of this layout and a RelativeLayout. Lookups search only its
   * descendants, and the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. The checks run in field order, and that order decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnRedeem;
      Button btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.commonProgressBar;
      ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (commonProgressBar == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linCaption3;
      LinearLayout linCaption3 = ViewBindings.findChildViewById(rootView, id);
      if (linCaption3 == null) {
        break missingId;
      }

      // Snake-case layout ids, such as photos_viewpager here and tab_layout below, are stored in
      // camelCase fields.
      id = R.id.photos_viewpager;
      ViewPager photosViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photosViewpager == null) {
        break missingId;
      }

      id = R.id.relHeader;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      id = R.id.relativeViewPager;
      RelativeLayout relativeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewPager == null) {
        break missingId;
      }

      id = R.id.rewardScrollView;
      ScrollView rewardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (rewardScrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textCaption1;
      TextView textCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (textCaption1 == null) {
        break missingId;
      }

      id = R.id.textCaption2;
      TextView textCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (textCaption2 == null) {
        break missingId;
      }

      id = R.id.textCaption3A;
      TextView textCaption3A = ViewBindings.findChildViewById(rootView, id);
      if (textCaption3A == null) {
        break missingId;
      }

      id = R.id.textCaption3B;
      TextView textCaption3B = ViewBindings.findChildViewById(rootView, id);
      if (textCaption3B == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtCaption4;
      TextView txtCaption4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption4 == null) {
        break missingId;
      }

      id = R.id.txtCaption5;
      TextView txtCaption5 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption5 == null) {
        break missingId;
      }

      id = R.id.txtCaption6;
      TextView txtCaption6 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption6 == null) {
        break missingId;
      }

      id = R.id.txtNoOffer;
      TextView txtNoOffer = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOffer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root's type is not checked until this
      // cast.
      return new ActivityRewardBinding((RelativeLayout) rootView, btnBack, btnRedeem,
          commonProgressBar, header, linCaption3, photosViewpager, relHeader, relativeViewPager,
          rewardScrollView, tabLayout, textCaption1, textCaption2, textCaption3A, textCaption3B,
          toolbar, toolbarTitle, txtCaption4, txtCaption5, txtCaption6, txtNoOffer);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnRedeem produces a
    // message ending in :id/btnRedeem.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time rather than leaving a
    // null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
