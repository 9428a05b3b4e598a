/*
 * Binds the activity_canteen_products layout: a toolbar with a header and back control, two
 * RecyclerViews for categories and products, a RelativeLayout progress view, and an empty-state
 * block with a title and body. The inflate overloads create the tree and delegate to bind. bind
 * resolves nine children by id in declaration order and constructs the binding only if none is
 * missing. A missing child makes bind throw a NullPointerException carrying that child's resource
 * name. Every field is final, so a binding always points at the views it was built with.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCanteenProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout linNoCanteen;

  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNoCanteenBody;

  @NonNull
  public final TextView txtNoCanteenTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityCanteenProductsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout linNoCanteen, @NonNull RelativeLayout relProgressView,
      @NonNull RecyclerView rvCategories, @NonNull RecyclerView rvProducts,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtHeader,
      @NonNull TextView txtNoCanteenBody, @NonNull TextView txtNoCanteenTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linNoCanteen = linNoCanteen;
    this.relProgressView = relProgressView;
    this.rvCategories = rvCategories;
    this.rvProducts = rvProducts;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtNoCanteenBody = txtNoCanteenBody;
    this.txtNoCanteenTitle = txtNoCanteenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanteenProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container. The root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanteenProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below. Passing false here means the root, not the
    // parent, is what comes back and goes to bind.
    View root = inflater.inflate(R.layout.activity_canteen_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanteenProductsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and each one overwrites id before it is tried. When a lookup
    // returns null, the break leaves id naming that child. For example, with rvCategories missing,
    // the three earlier lookups succeed and the error reports rvCategories, and rvProducts is
    // never searched.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linNoCanteen;
      LinearLayout linNoCanteen = ViewBindings.findChildViewById(rootView, id);
      if (linNoCanteen == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.rvProducts;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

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

      id = R.id.txtNoCanteenBody;
      TextView txtNoCanteenBody = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCanteenBody == null) {
        break missingId;
      }

      id = R.id.txtNoCanteenTitle;
      TextView txtNoCanteenTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCanteenTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type raises ClassCastException here, after
      // all nine lookups have passed.
      return new ActivityCanteenProductsBinding((LinearLayout) rootView, btnBack, linNoCanteen,
          relProgressView, rvCategories, rvProducts, toolbar, txtHeader, txtNoCanteenBody,
          txtNoCanteenTitle);
    }
    // Reached only through a break, so id is always the first id that findChildViewById could not
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
