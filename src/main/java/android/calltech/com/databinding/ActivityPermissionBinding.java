/*
 * Binds the permission layout, rooted at a LinearLayout, exposing its ad container, close and
 * settings buttons, header image, no-subscription panel, toolbar and caption. The inflate
 * overloads go through bind, which checks each child ID in order and throws naming the first
 * missing one. The bottomSheet field is the exception: bind never looks it up but assigns the root
 * itself, so bottomSheet and getRoot() return the same object.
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

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  /**
   * Same object as rootView, not a separate child, so any change made through it applies to the
   * whole screen.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnClose;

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

  /**
   * Private so that instances are built only by bind, after its null checks.
   */
  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adLinear,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnClose, @NonNull Button btnSettings,
      @NonNull ImageView headerImgMultipleDevices, @NonNull LinearLayout lnNoSubscription,
      @NonNull Toolbar toolbar, @NonNull TextView txtCaption) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.bottomSheet = bottomSheet;
    this.btnClose = btnClose;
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
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent gives only layout parameters; attachment happens below, and
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // id tracks the lookup in progress; if only txtCaption is absent, six lookups pass and the
    // throw below names txtCaption.
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by a child lookup, so there is no missing-ID check
      // for it; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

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

      return new ActivityPermissionBinding((LinearLayout) rootView, adLinear, bottomSheet, btnClose,
          btnSettings, headerImgMultipleDevices, lnNoSubscription, toolbar, txtCaption);
    }
    // The numeric ID is turned into its package:id/name form so the exception names the view in
    // readable terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
