/*
 * Wraps an inflated product card, whose CardView root also serves as cardProduct, and exposes the
 * picture and five text views as typed fields. The inflate overloads create the view and hand it
 * to bind. bind checks each child ID in turn and stops at the first one absent; otherwise it
 * builds the instance through the private constructor.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.item_product, a product card: picture, title, description, calories, units
 * and price.
 */
public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvUnits;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reached only from bind once every child exists, with rootView passed as both root and
   * cardProduct.
   */
  private ItemProductBinding(@NonNull CardView rootView, @NonNull CardView cardProduct,
      @NonNull ImageView imgProduct, @NonNull TextView tvCalories, @NonNull TextView tvUnits,
      @NonNull TextView txtDescription, @NonNull TextView txtPrice, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cardProduct = cardProduct;
    this.imgProduct = imgProduct;
    this.tvCalories = tvCalories;
    this.tvUnits = tvUnits;
    this.txtDescription = txtDescription;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The card is the root itself, so it is cast rather than looked up and is never reported
      // missing.
      CardView cardProduct = (CardView) rootView;

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvUnits;
      TextView tvUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvUnits == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemProductBinding((CardView) rootView, cardProduct, imgProduct, tvCalories,
          tvUnits, txtDescription, txtPrice, txtTitle);
    }
    // Reached only by a break, when id names the absent child, for example one ending in
    // id/tvUnits.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
