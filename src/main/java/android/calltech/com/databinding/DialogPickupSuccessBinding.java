/*
 * Binds the pickup success dialog layout, with one button and two caption texts under a
 * FrameLayout root, to typed fields: inflate creates the view tree and bind checks each child
 * before building the object.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPickupSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView txtCaption1;

  @NonNull
  public final TextView txtCaption2;

  /**
   * Called only from bind, so btnCancel and both captions are known to be non-null when they are
   * stored.
   */
  private DialogPickupSuccessBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView txtCaption1, @NonNull TextView txtCaption2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txtCaption1 = txtCaption1;
    this.txtCaption2 = txtCaption2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pickup_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, with id
    // naming the missing view; if only txtCaption1 is absent, the message carries its resource
    // name.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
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

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
      return new DialogPickupSuccessBinding((FrameLayout) rootView, btnCancel, txtCaption1,
          txtCaption2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
