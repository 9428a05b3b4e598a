/*
 * Wraps an inflated ordered-product row and exposes its four text views as typed fields. The
 * inflate overloads build the view and pass it to bind, which finds every child once and builds
 * the instance through the private constructor. The references then stay fixed for the binding's
 * life.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_ordered_product, an ordered product row: title, quantity, unit price
 * and line price.
 */
public final class ItemOrderedProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtQuantity;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind, after all four lookups succeeded.
   */
  private ItemOrderedProductBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPrice,
      @NonNull TextView txtProductPrice, @NonNull TextView txtQuantity,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.txtPrice = txtPrice;
    this.txtProductPrice = txtProductPrice;
    this.txtQuantity = txtQuantity;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderedProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderedProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ordered_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderedProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      return new ItemOrderedProductBinding((LinearLayout) rootView, txtPrice, txtProductPrice,
          txtQuantity, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
