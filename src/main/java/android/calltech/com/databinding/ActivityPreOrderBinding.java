/*
 * Binds the pre-order layout, rooted at a LinearLayout, to its back control, empty-state image and
 * panel, progress container, order list and app bar. Both inflate overloads end in bind, which
 * finds the six children in field order and throws naming the first missing ID. Instances come
 * only from bind, so all six fields are non-null. A caller that has already inflated the layout
 * can hand its root straight to bind.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPreOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button, so it has only the plain View click API.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView imgNoOrders;

  @NonNull
  public final LinearLayout linNoOrders;

  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final RecyclerView rvCanteenOrders;

  @NonNull
  public final AppBarLayout toolbar;

  /**
   * Private so the only path to an instance is bind, after each view has been checked.
   */
  private ActivityPreOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull ImageView imgNoOrders, @NonNull LinearLayout linNoOrders,
      @NonNull RelativeLayout relProgressView, @NonNull RecyclerView rvCanteenOrders,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgNoOrders = imgNoOrders;
    this.linNoOrders = linNoOrders;
    this.relProgressView = relProgressView;
    this.rvCanteenOrders = rvCanteenOrders;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent is used only for layout parameters; attachment is done
    // below, and attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pre_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreOrderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // Lookups stop at the first miss; if relProgressView is absent, three lookups pass, id stays
    // at R.id.relProgressView, and the list and app bar are never searched for.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgNoOrders;
      ImageView imgNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (imgNoOrders == null) {
        break missingId;
      }

      id = R.id.linNoOrders;
      LinearLayout linNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (linNoOrders == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.rvCanteenOrders;
      RecyclerView rvCanteenOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvCanteenOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even when all
      // six children were found.
      return new ActivityPreOrderBinding((LinearLayout) rootView, btnBack, imgNoOrders, linNoOrders,
          relProgressView, rvCanteenOrders, toolbar);
    }
    // getResourceName maps the numeric ID to its package:id/name form so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
