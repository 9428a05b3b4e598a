/*
 * Binds the sign-in screen layout to typed fields, including a nested binding for an included
 * sheet layout. inflate creates the tree and passes its root to bind. bind looks up each required
 * child by id, wraps the sheet view in its own binding, and uses the root itself for one field. A
 * child that is not found aborts bind with an exception naming that id.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnDone;

  /**
   * Refers to the same CoordinatorLayout object as rootView; bind assigns it from the root rather
   * than from a child lookup.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  @NonNull
  public final LinearLayout linContactUs;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final ImageView logo;

  /**
   * Holds a binding built from the sheet's view, not the view itself, so the sheet's inner views
   * are reached through that binding's fields.
   */
  @NonNull
  public final SheetMultipleDevicesBinding sheetMultipleDevices;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView txtSupport;

  private ActivitySigninBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnDone,
      @NonNull CoordinatorLayout evalLayout, @NonNull LinearLayout linContactUs,
      @NonNull FrameLayout loginContainer, @NonNull ImageView logo,
      @NonNull SheetMultipleDevicesBinding sheetMultipleDevices, @NonNull TextView tvTerms,
      @NonNull TextView txtSupport) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnDone = btnDone;
    this.evalLayout = evalLayout;
    this.linContactUs = linContactUs;
    this.loginContainer = loginContainer;
    this.logo = logo;
    this.sheetMultipleDevices = sheetMultipleDevices;
    this.tvTerms = tvTerms;
    this.txtSupport = txtSupport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens in the branch below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the field for the root view is
      // taken by casting rootView directly, with no id check.
      CoordinatorLayout evalLayout = (CoordinatorLayout) rootView;

      id = R.id.linContactUs;
      LinearLayout linContactUs = ViewBindings.findChildViewById(rootView, id);
      if (linContactUs == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.sheet_multiple_devices;
      // Looked up as a plain View, since only the nested binding needs its concrete type.
      View sheetMultipleDevices = ViewBindings.findChildViewById(rootView, id);
      if (sheetMultipleDevices == null) {
        break missingId;
      }
      // The sheet's inner views are bound by SheetMultipleDevicesBinding.bind; this runs before
      // tvTerms and txtSupport are checked.
      SheetMultipleDevicesBinding binding_sheetMultipleDevices = SheetMultipleDevicesBinding.bind(sheetMultipleDevices);

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.txtSupport;
      TextView txtSupport = ViewBindings.findChildViewById(rootView, id);
      if (txtSupport == null) {
        break missingId;
      }

      // rootView is cast again here and evalLayout already holds the same object, so the private
      // root and evalLayout are the same reference.
      return new ActivitySigninBinding((CoordinatorLayout) rootView, animationView, btnDone,
          evalLayout, linContactUs, loginContainer, logo, binding_sheetMultipleDevices, tvTerms,
          txtSupport);
    }
    // The message ends in the entry name of the first missing id, for example :id/tvTerms when
    // tvTerms is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
