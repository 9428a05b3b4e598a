/*
 * Binds the pickup confirmation dialog layout, a FrameLayout holding a LinearLayout, two buttons
 * and two caption texts, to typed fields. inflate creates the view tree and forwards it to bind,
 * or bind can be given a root directly. bind requires all five views and reports the first absent
 * one by its resource name.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPickupConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final TextView txtCaption1;

  @NonNull
  public final TextView txtCaption2;

  /**
   * Private so the object can only come from bind, which has already checked that each of the five
   * views exists.
   */
  private DialogPickupConfirmBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adLinear,
      @NonNull Button btnCancel, @NonNull Button btnYes, @NonNull TextView txtCaption1,
      @NonNull TextView txtCaption2) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
    this.txtCaption1 = txtCaption1;
    this.txtCaption2 = txtCaption2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, the result is the root itself; the optional addView below attaches it,
    // so calling with attachToParent true and no parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_pickup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order adLinear, btnCancel, btnYes, txtCaption1, txtCaption2, and the
    // first null breaks out with id still set to that view; with both buttons missing, the error
    // names btnCancel only.
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.txtCaption1;
      TextView txtCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption1 == null) {
        break missingId;
      }

      id = R.id.txtCaption2;
      TextView txtCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption2 == null) {
        break missingId;
      }

      return new DialogPickupConfirmBinding((FrameLayout) rootView, adLinear, btnCancel, btnYes,
          txtCaption1, txtCaption2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
