/*
 * Binds the views of the sheet_permissions layout to typed fields: a settings button, header
 * image, inner container, toolbar and caption. It follows the same inflate-then-bind path as the
 * other sheet bindings. bind checks the children one by one in declaration order and constructs
 * the binding only if every one exists. Otherwise it throws NullPointerException with the resource
 * name of the first missing ID.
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

public final class SheetPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so it is identical to rootView and never separately looked up.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnSettings;

  @NonNull
  public final ImageView headerImgMultipleDevices;

  @NonNull
  public final LinearLayout lnNoSubscription;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCaption;

  private SheetPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnSettings,
      @NonNull ImageView headerImgMultipleDevices, @NonNull LinearLayout lnNoSubscription,
      @NonNull Toolbar toolbar, @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnSettings = btnSettings;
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
  public static SheetPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and the view is added afterwards only when
    // attachToParent is true. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPermissionsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      // Requires the inflated root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnSettings;
      Button btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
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

      return new SheetPermissionsBinding((LinearLayout) rootView, bottomSheet, btnSettings,
          headerImgMultipleDevices, lnNoSubscription, toolbar, txtCaption);
    }
    // Resolves the failed ID to its resource name, such as the entry for btnSettings when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
