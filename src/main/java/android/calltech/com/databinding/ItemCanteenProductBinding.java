/*
 * Binds the item_canteen_product layout to typed fields: the CardView root plus an ImageView, two
 * LinearLayouts and six TextViews. Both inflate overloads inflate the layout and hand it to bind.
 * bind resolves every child by id and constructs the object only when all eight lookups succeed,
 * so each public field is non-null once an instance exists.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCanteenProductBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Aliases rootView: bind casts the root to CardView and stores it here, so cardProduct and
   * getRoot() refer to one view.
   */
  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final LinearLayout linForbidden;

  @NonNull
  public final LinearLayout linProduct;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvVatCaption;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtProductName;

  @NonNull
  public final TextView txtProductPrice;

  @NonNull
  public final TextView txtVat;

  private ItemCanteenProductBinding(@NonNull CardView rootView, @NonNull CardView cardProduct,
      @NonNull ImageView imgProduct, @NonNull LinearLayout linForbidden,
      @NonNull LinearLayout linProduct, @NonNull TextView tvCalories,
      @NonNull TextView tvVatCaption, @NonNull TextView txtDescription,
      @NonNull TextView txtProductName, @NonNull TextView txtProductPrice,
      @NonNull TextView txtVat) {
    this.rootView = rootView;
    this.cardProduct = cardProduct;
    this.imgProduct = imgProduct;
    this.linForbidden = linForbidden;
    this.linProduct = linProduct;
    this.tvCalories = tvCalories;
    this.tvVatCaption = tvVatCaption;
    this.txtDescription = txtDescription;
    this.txtProductName = txtProductName;
    this.txtProductPrice = txtProductPrice;
    this.txtVat = txtVat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanteenProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and a later
    // addView gives it default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanteenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build parent-specific layout params
    // without adding the view. Adding is left to the check below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_canteen_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanteenProductBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view message.
      CardView cardProduct = (CardView) rootView;

      // findChildViewById returns a generic View type, and assigning it inserts a cast. A view of
      // the wrong class at this id therefore throws ClassCastException, while an absent one yields
      // null and takes the break.
      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.linForbidden;
      LinearLayout linForbidden = ViewBindings.findChildViewById(rootView, id);
      if (linForbidden == null) {
        break missingId;
      }

      id = R.id.linProduct;
      LinearLayout linProduct = ViewBindings.findChildViewById(rootView, id);
      if (linProduct == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvVatCaption;
      TextView tvVatCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvVatCaption == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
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

      id = R.id.txtVat;
      TextView txtVat = ViewBindings.findChildViewById(rootView, id);
      if (txtVat == null) {
        break missingId;
      }

      return new ItemCanteenProductBinding((CardView) rootView, cardProduct, imgProduct, linForbidden,
          linProduct, tvCalories, tvVatCaption, txtDescription, txtProductName, txtProductPrice,
          txtVat);
    }
    // Example: with txtVat as the only absent view, the seven earlier lookups pass and id ends as
    // R.id.txtVat. getResourceName then turns it into the package:type/entry text used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
