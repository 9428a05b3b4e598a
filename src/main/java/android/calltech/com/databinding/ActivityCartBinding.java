/*
 * Binds the activity_cart layout, which holds an appcompat Toolbar with its title, a cancel image,
 * a card, a RecyclerView of cart products, and text views for the order caption, subtotal, VAT,
 * total and total price. Both inflate overloads build the view tree and pass it to bind. bind
 * resolves eleven children by id, one after another, and reaches the private constructor only when
 * all are present. The first missing id ends the search with a NullPointerException naming it. The
 * binding itself only references these views and holds no cart state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final CardView cardProduct;

  @NonNull
  public final RelativeLayout relCart;

  @NonNull
  public final RecyclerView rvCartProducts;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtOrderCaption;

  @NonNull
  public final TextView txtOrderSubtotal;

  @NonNull
  public final TextView txtOrderTotal;

  @NonNull
  public final TextView txtOrderVat;

  @NonNull
  public final TextView txtTotalPrice;

  /**
   * Private, so every instance is produced by bind with all twelve references already resolved and
   * non-null.
   */
  private ActivityCartBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
      @NonNull CardView cardProduct, @NonNull RelativeLayout relCart,
      @NonNull RecyclerView rvCartProducts, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtOrderCaption,
      @NonNull TextView txtOrderSubtotal, @NonNull TextView txtOrderTotal,
      @NonNull TextView txtOrderVat, @NonNull TextView txtTotalPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cardProduct = cardProduct;
    this.relCart = relCart;
    this.rvCartProducts = rvCartProducts;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtOrderCaption = txtOrderCaption;
    this.txtOrderSubtotal = txtOrderSubtotal;
    this.txtOrderTotal = txtOrderTotal;
    this.txtOrderVat = txtOrderVat;
    this.txtTotalPrice = txtTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller receives a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done explicitly afterwards, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the returned root rather than parent ensures that lookups are scoped to this
    // layout's own subtree.
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the failing child. For
    // example, if txtOrderVat is absent, the first nine lookups succeed, txtTotalPrice is never
    // searched, and the error names txtOrderVat.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardProduct;
      CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardProduct == null) {
        break missingId;
      }

      id = R.id.relCart;
      RelativeLayout relCart = ViewBindings.findChildViewById(rootView, id);
      if (relCart == null) {
        break missingId;
      }

      id = R.id.rvCartProducts;
      RecyclerView rvCartProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvCartProducts == null) {
        break missingId;
      }

      // This is the appcompat Toolbar type. findChildViewById is generic, so if the view with this
      // id has a different class, the assignment throws ClassCastException instead of returning
      // null.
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

      id = R.id.txtOrderCaption;
      TextView txtOrderCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCaption == null) {
        break missingId;
      }

      id = R.id.txtOrderSubtotal;
      TextView txtOrderSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderSubtotal == null) {
        break missingId;
      }

      id = R.id.txtOrderTotal;
      TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderTotal == null) {
        break missingId;
      }

      id = R.id.txtOrderVat;
      TextView txtOrderVat = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderVat == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after every child
      // lookup has succeeded.
      return new ActivityCartBinding((LinearLayout) rootView, btnCancel, cardProduct, relCart,
          rvCartProducts, toolbar, toolbarTitle, txtOrderCaption, txtOrderSubtotal, txtOrderTotal,
          txtOrderVat, txtTotalPrice);
    }
    // Reached only by a break. getResourceName turns id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
