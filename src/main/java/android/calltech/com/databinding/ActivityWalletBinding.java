/*
 * Binds the activity_wallet layout, whose CoordinatorLayout root holds three plain views and five
 * sub-layouts. Each sub-layout gets its own binding object. bind finds each sub-layout's view by
 * id and hands it to that layout's own bind, so the result nests whole bindings next to plain
 * views. A failure at either level stops binding with an exception naming a view id. getRoot
 * returns the CoordinatorLayout.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding, not a View. Its getRoot is the view found under
   * R.id.activity_canteen_menu, and its own fields reach into that sub-layout.
   */
  @NonNull
  public final ActivityCanteenMenuBinding activityCanteenMenu;

  @NonNull
  public final ActivityChargeCreditBinding activityChargeCredit;

  @NonNull
  public final ActivityItemCanteenOrdersBinding activityItemCanteenOrders;

  @NonNull
  public final ActivityItemPreOrderBinding activityItemPreOrder;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final SheetDailyLimitBinding sheetDailyLimit;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtHeader;

  /**
   * Private, so instances exist only after bind has found every plain view and built every nested
   * binding.
   */
  private ActivityWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityCanteenMenuBinding activityCanteenMenu,
      @NonNull ActivityChargeCreditBinding activityChargeCredit,
      @NonNull ActivityItemCanteenOrdersBinding activityItemCanteenOrders,
      @NonNull ActivityItemPreOrderBinding activityItemPreOrder, @NonNull TextView btnBack,
      @NonNull SheetDailyLimitBinding sheetDailyLimit, @NonNull AppBarLayout toolbar,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.activityCanteenMenu = activityCanteenMenu;
    this.activityChargeCredit = activityChargeCredit;
    this.activityItemCanteenOrders = activityItemCanteenOrders;
    this.activityItemPreOrder = activityItemPreOrder;
    this.btnBack = btnBack;
    this.sheetDailyLimit = sheetDailyLimit;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so bind gets the layout root and not the parent. Attaching
    // then uses addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A sub-layout is first found as a plain View by its id, so a missing sub-layout is reported
      // like any other missing view.
      id = R.id.activity_canteen_menu;
      View activityCanteenMenu = ViewBindings.findChildViewById(rootView, id);
      if (activityCanteenMenu == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws its own exception. So a view missing inside
      // the canteen menu layout is reported by its inner id, and this method's id is never used
      // for it.
      ActivityCanteenMenuBinding binding_activityCanteenMenu = ActivityCanteenMenuBinding.bind(activityCanteenMenu);

      id = R.id.activity_charge_credit;
      View activityChargeCredit = ViewBindings.findChildViewById(rootView, id);
      if (activityChargeCredit == null) {
        break missingId;
      }
      ActivityChargeCreditBinding binding_activityChargeCredit = ActivityChargeCreditBinding.bind(activityChargeCredit);

      id = R.id.activity_item_canteen_orders;
      View activityItemCanteenOrders = ViewBindings.findChildViewById(rootView, id);
      if (activityItemCanteenOrders == null) {
        break missingId;
      }
      ActivityItemCanteenOrdersBinding binding_activityItemCanteenOrders = ActivityItemCanteenOrdersBinding.bind(activityItemCanteenOrders);

      id = R.id.activity_item_pre_order;
      View activityItemPreOrder = ViewBindings.findChildViewById(rootView, id);
      if (activityItemPreOrder == null) {
        break missingId;
      }
      ActivityItemPreOrderBinding binding_activityItemPreOrder = ActivityItemPreOrderBinding.bind(activityItemPreOrder);

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.sheet_daily_limit;
      View sheetDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (sheetDailyLimit == null) {
        break missingId;
      }
      SheetDailyLimitBinding binding_sheetDailyLimit = SheetDailyLimitBinding.bind(sheetDailyLimit);

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Five of the eight members passed here are the nested bindings built above, not the raw
      // views that were looked up.
      return new ActivityWalletBinding((CoordinatorLayout) rootView, binding_activityCanteenMenu,
          binding_activityChargeCredit, binding_activityItemCanteenOrders,
          binding_activityItemPreOrder, btnBack, binding_sheetDailyLimit, toolbar, txtHeader);
    }
    // Only reached through a break in this method. Failures inside a nested bind have already
    // thrown before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
