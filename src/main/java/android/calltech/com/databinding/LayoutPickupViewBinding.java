/*
 * Gives typed, non-null handles to the views of the layout_pickup_view layout, whose root
 * LinearLayout is exposed both through getRoot() and as cardEasyNida. Both inflate overloads end
 * in bind, and bind can also take a root inflated elsewhere. bind checks four child views in a
 * fixed order and builds the binding only when all exist, otherwise it throws naming the first
 * absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPickupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLearnMore;

  @NonNull
  public final LinearLayout cardEasyNida;

  @NonNull
  public final RelativeLayout relCardHeader;

  @NonNull
  public final TextView txtEasyNidaCaption;

  @NonNull
  public final TextView txtEasyNidaTitle;

  private LayoutPickupViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLearnMore, @NonNull LinearLayout cardEasyNida,
      @NonNull RelativeLayout relCardHeader, @NonNull TextView txtEasyNidaCaption,
      @NonNull TextView txtEasyNidaTitle) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
    this.cardEasyNida = cardEasyNida;
    this.relCardHeader = relCardHeader;
    this.txtEasyNidaCaption = txtEasyNidaCaption;
    this.txtEasyNidaTitle = txtEasyNidaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the addView below is the only attach; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_pickup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If btnLearnMore is present but relCardHeader is not, id already holds R.id.relCardHeader
    // when the break runs, and the two text views are never searched.
    missingId: {
      id = R.id.btnLearnMore;
      LinearLayout btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      // The root is this card, so no lookup is made for it; a non-LinearLayout root throws
      // ClassCastException here, before the remaining checks.
      LinearLayout cardEasyNida = (LinearLayout) rootView;

      id = R.id.relCardHeader;
      RelativeLayout relCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (relCardHeader == null) {
        break missingId;
      }

      id = R.id.txtEasyNidaCaption;
      TextView txtEasyNidaCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtEasyNidaCaption == null) {
        break missingId;
      }

      id = R.id.txtEasyNidaTitle;
      TextView txtEasyNidaTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEasyNidaTitle == null) {
        break missingId;
      }

      return new LayoutPickupViewBinding((LinearLayout) rootView, btnLearnMore, cardEasyNida,
          relCardHeader, txtEasyNidaCaption, txtEasyNidaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
