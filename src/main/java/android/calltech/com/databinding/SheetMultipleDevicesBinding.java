/*
 * Binds the views of the sheet_multiple_devices layout to typed fields, so callers reach the two
 * buttons, header image, inner container, toolbar and caption without their own lookups. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up each required
 * child by ID in a fixed order and builds the binding only when all of them are found. A missing
 * child stops binding with a NullPointerException that names the first absent resource in that
 * order.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SheetMultipleDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind casts the root itself into this field rather than
   * looking up a child.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnLoginNow;

  @NonNull
  public final Button btnUpgradeNow;

  @NonNull
  public final ImageView headerImgMultipleDevices;

  @NonNull
  public final LinearLayout lnNoSubscription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCaption;

  /**
   * Private so that instances only come from bind, after every argument has been found and
   * checked.
   */
  private SheetMultipleDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnLoginNow,
      @NonNull Button btnUpgradeNow, @NonNull ImageView headerImgMultipleDevices,
      @NonNull LinearLayout lnNoSubscription, @NonNull Toolbar toolbar,
      @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnLoginNow = btnLoginNow;
    this.btnUpgradeNow = btnUpgradeNow;
    this.headerImgMultipleDevices = headerImgMultipleDevices;
    this.lnNoSubscription = lnNoSubscription;
    this.toolbar = toolbar;
    this.txtCaption = txtCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMultipleDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout params. Attaching is
    // done explicitly below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_multiple_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMultipleDevicesBinding bind(@NonNull View rootView) {
    // Keeps the most recently tried ID so the code after the labeled block can report which view
    // was missing.
    int id;
    missingId: {
      // The layout's root must be a LinearLayout, or this cast throws ClassCastException before
      // any child lookup.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnLoginNow;
      Button btnLoginNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNow == null) {
        break missingId;
      }

      id = R.id.btnUpgradeNow;
      Button btnUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgradeNow == null) {
        break missingId;
      }

      id = R.id.headerImgMultipleDevices;
      ImageView headerImgMultipleDevices = ViewBindings.findChildViewById(rootView, id);
      if (headerImgMultipleDevices == null) {
        break missingId;
      }

      id = R.id.lnNoSubscription;
      LinearLayout lnNoSubscription = ViewBindings.findChildViewById(rootView, id);
      if (lnNoSubscription == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      return new SheetMultipleDevicesBinding((LinearLayout) rootView, bottomSheet, btnLoginNow,
          btnUpgradeNow, headerImgMultipleDevices, lnNoSubscription, toolbar, txtCaption);
    }
    // Turns the numeric ID into its full resource name for the message. For example, if
    // btnUpgradeNow is absent, id still holds R.id.btnUpgradeNow and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
