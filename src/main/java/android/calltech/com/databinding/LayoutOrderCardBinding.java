/*
 * Gives typed, non-null handles to the views of the layout_order_card layout, where the root
 * LinearLayout is exposed both through getRoot() and as cardOrderNow. Callers inflate through
 * either overload, which ends in bind, or call bind on an existing root. bind checks four children
 * in a fixed order and builds the binding only once all are present, otherwise it throws with the
 * first absent id.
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

public final class LayoutOrderCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnOrderCard;

  @NonNull
  public final LinearLayout cardOrderNow;

  @NonNull
  public final RelativeLayout relCardHeader;

  @NonNull
  public final TextView txtOrderCardCaption;

  @NonNull
  public final TextView txtOrderCardTitle;

  private LayoutOrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnOrderCard, @NonNull LinearLayout cardOrderNow,
      @NonNull RelativeLayout relCardHeader, @NonNull TextView txtOrderCardCaption,
      @NonNull TextView txtOrderCardTitle) {
    this.rootView = rootView;
    this.btnOrderCard = btnOrderCard;
    this.cardOrderNow = cardOrderNow;
    this.relCardHeader = relCardHeader;
    this.txtOrderCardCaption = txtOrderCardCaption;
    this.txtOrderCardTitle = txtOrderCardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root and attaches nothing;
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_card, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must be non-null; inflate was told
      // false, so the root is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnOrderCard;
      LinearLayout btnOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderCard == null) {
        break missingId;
      }

      // cardOrderNow is the root itself, so no lookup can fail for it; the cast throws
      // ClassCastException if the root is another view type.
      LinearLayout cardOrderNow = (LinearLayout) rootView;

      id = R.id.relCardHeader;
      RelativeLayout relCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (relCardHeader == null) {
        break missingId;
      }

      id = R.id.txtOrderCardCaption;
      TextView txtOrderCardCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardCaption == null) {
        break missingId;
      }

      id = R.id.txtOrderCardTitle;
      TextView txtOrderCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderCardTitle == null) {
        break missingId;
      }

      return new LayoutOrderCardBinding((LinearLayout) rootView, btnOrderCard, cardOrderNow,
          relCardHeader, txtOrderCardCaption, txtOrderCardTitle);
    }
    // Converts the int id into its resource name, so for an absent relCardHeader the message ends
    // with that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
