/*
 * Wraps an inflated product row so callers reach its twelve child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view and hands it to bind, and
 * bind can also be called on a view that is already inflated. bind resolves every child once, and
 * the binding keeps those references for its whole life, so a child swapped into the hierarchy
 * later is not seen. The constructor is private, which makes bind the one way to build an
 * instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_order_product, a product row of the pre-order screen: picture, name,
 * calories, price, the add control and the quantity stepper.
 */
public final class ItemOrderProductBinding implements ViewBinding {
  /**
   * The inflated top-level view, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnAddProduct;

  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final RelativeLayout btnSubtractProduct;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMinus;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final RelativeLayout relAddButtons;

  @NonNull
  public final RelativeLayout relAddToCart;

  @NonNull
  public final TextView txtProductCalories;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  /**
   * Called only from bind after every child has been found, so no field holds null.
   */
  private ItemOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnAddProduct, @NonNull LinearLayout btnAddToCart,
      @NonNull RelativeLayout btnSubtractProduct, @NonNull ImageView imgDelete,
      @NonNull ImageView imgMinus, @NonNull ImageView imgProduct, @NonNull TextView productQuantity,
      @NonNull RelativeLayout relAddButtons, @NonNull RelativeLayout relAddToCart,
      @NonNull TextView txtProductCalories, @NonNull TextView txtProductName,
      @NonNull TextView txtProductPrice) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAddToCart = btnAddToCart;
    this.btnSubtractProduct = btnSubtractProduct;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.imgProduct = imgProduct;
    this.productQuantity = productQuantity;
    this.relAddButtons = relAddButtons;
    this.relAddToCart = relAddToCart;
    this.txtProductCalories = txtProductCalories;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labelled block skips the return and falls through to the error after it.
    missingId: {
      id = R.id.btnAddProduct;
      RelativeLayout btnAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProduct == null) {
        break missingId;
      }

      id = R.id.btnAddToCart;
      LinearLayout btnAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCart == null) {
        break missingId;
      }

      id = R.id.btnSubtractProduct;
      RelativeLayout btnSubtractProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtractProduct == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgMinus;
      ImageView imgMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgMinus == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.productQuantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.relAddButtons;
      RelativeLayout relAddButtons = ViewBindings.findChildViewById(rootView, id);
      if (relAddButtons == null) {
        break missingId;
      }

      id = R.id.relAddToCart;
      RelativeLayout relAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (relAddToCart == null) {
        break missingId;
      }

      id = R.id.txtProductCalories;
      TextView txtProductCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtProductCalories == null) {
        break missingId;
      }

      id = R.id.txtProductName;
      TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtProductName == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      return new ItemOrderProductBinding((LinearLayout) rootView, btnAddProduct, btnAddToCart,
          btnSubtractProduct, imgDelete, imgMinus, imgProduct, productQuantity, relAddButtons,
          relAddToCart, txtProductCalories, txtProductName, txtProductPrice);
    }
    // getResourceName returns the package:type/entry form, so a missing price text shows as a name
    // ending in id/txtProductPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
