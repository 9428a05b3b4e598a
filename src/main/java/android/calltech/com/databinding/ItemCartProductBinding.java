/*
 * Binds the item_cart_product layout to typed fields: a CardView root, three RelativeLayouts, one
 * LinearLayout, three ImageViews and five TextViews, with cardProduct aliasing the root. Both
 * inflate overloads end in bind. bind resolves the twelve children by id in a fixed order and
 * constructs the object only if every one is present, leaving all public fields non-null;
 * otherwise it throws naming the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout btnAddProduct;

  @NonNull
  public final LinearLayout btnAddToCart;

  @NonNull
  public final RelativeLayout btnSubtractProduct;

  /**
   * Holds the root itself, assigned by cast in bind, so it and getRoot() are one CardView.
   */
  @NonNull
  public final CardView cardProduct;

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
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtTitle;

  private ItemCartProductBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout btnAddProduct, @NonNull LinearLayout btnAddToCart,
      @NonNull RelativeLayout btnSubtractProduct, @NonNull CardView cardProduct,
      @NonNull ImageView imgDelete, @NonNull ImageView imgMinus, @NonNull ImageView imgProduct,
      @NonNull TextView productQuantity, @NonNull RelativeLayout relAddButtons,
      @NonNull TextView txtPrice, @NonNull TextView txtProductPrice, @NonNull TextView txtQuantity,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddProduct = btnAddProduct;
    this.btnAddToCart = btnAddToCart;
    this.btnSubtractProduct = btnSubtractProduct;
    this.cardProduct = cardProduct;
    this.imgDelete = imgDelete;
    this.imgMinus = imgMinus;
    this.imgProduct = imgProduct;
    this.productQuantity = productQuantity;
    this.relAddButtons = relAddButtons;
    this.txtPrice = txtPrice;
    this.txtProductPrice = txtProductPrice;
    this.txtQuantity = txtQuantity;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout params because attachToRoot is false here.
    // The addView below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      // Three lookups run before the root is cast. A non-CardView root missing btnAddProduct
      // reports that missing view, while one holding all three buttons fails with
      // ClassCastException at the cast further down.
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

      // No lookup happens here; the root is reused as cardProduct. id keeps
      // R.id.btnSubtractProduct until the imgDelete step overwrites it, so a failure cannot be
      // reported against the root.
      CardView cardProduct = (CardView) rootView;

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

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtProductPrice;
      TextView txtProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtProductPrice == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtQuantity == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemCartProductBinding((CardView) rootView, btnAddProduct, btnAddToCart,
          btnSubtractProduct, cardProduct, imgDelete, imgMinus, imgProduct, productQuantity,
          relAddButtons, txtPrice, txtProductPrice, txtQuantity, txtTitle);
    }
    // Example: if the layout lacks txtQuantity, the ten lookups before it pass and id holds
    // R.id.txtQuantity. The thrown NullPointerException names that resource, and txtTitle is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
