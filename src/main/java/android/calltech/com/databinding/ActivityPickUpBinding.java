/*
 * Binds the pick-up layout, rooted at a LinearLayout, to thirteen typed child views. These are a
 * header image and header text, two captions, a Lottie animation, four buttons (cancel, check out,
 * notify again, wait), an ad container, two more LinearLayouts, and an AppBarLayout under the
 * toolbar ID. Both inflate overloads lead to bind, which searches for the thirteen IDs in field
 * order and throws on the first one it cannot find. Only a fully resolved set reaches the private
 * constructor, so every public field is non-null on any instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPickUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImgPickUp;

  @NonNull
  public final LinearLayout adLinear;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckOut;

  @NonNull
  public final Button btnNotifyAgain;

  @NonNull
  public final Button btnWait;

  @NonNull
  public final LinearLayout lin;

  @NonNull
  public final LottieAnimationView pickUpAnimationView;

  /**
   * A child found by ID and distinct from rootView, which getRoot returns; despite its name this
   * is not the screen's root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as AppBarLayout rather than Toolbar, so Toolbar methods are not available through this
   * field.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvCaption1;

  @NonNull
  public final TextView tvCaption2;

  @NonNull
  public final TextView txtPickUpHeader;

  /**
   * Private so callers must go through bind, where each of the thirteen views has been checked.
   */
  private ActivityPickUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgPickUp,
      @NonNull LinearLayout adLinear, @NonNull Button btnCancel, @NonNull Button btnCheckOut,
      @NonNull Button btnNotifyAgain, @NonNull Button btnWait, @NonNull LinearLayout lin,
      @NonNull LottieAnimationView pickUpAnimationView, @NonNull LinearLayout rootLayout,
      @NonNull AppBarLayout toolbar, @NonNull TextView tvCaption1, @NonNull TextView tvCaption2,
      @NonNull TextView txtPickUpHeader) {
    this.rootView = rootView;
    this.ImgPickUp = ImgPickUp;
    this.adLinear = adLinear;
    this.btnCancel = btnCancel;
    this.btnCheckOut = btnCheckOut;
    this.btnNotifyAgain = btnNotifyAgain;
    this.btnWait = btnWait;
    this.lin = lin;
    this.pickUpAnimationView = pickUpAnimationView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvCaption1 = tvCaption1;
    this.tvCaption2 = tvCaption2;
    this.txtPickUpHeader = txtPickUpHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout parameters; the view is attached by hand
    // below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pick_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickUpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // Only the first missing view is reported; if btnWait and lin are both absent, five lookups
    // pass, id stops at R.id.btnWait, and lin is never searched for.
    missingId: {
      id = R.id.ImgPickUp;
      ImageView ImgPickUp = ViewBindings.findChildViewById(rootView, id);
      if (ImgPickUp == null) {
        break missingId;
      }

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

      id = R.id.btnCheckOut;
      Button btnCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckOut == null) {
        break missingId;
      }

      id = R.id.btnNotifyAgain;
      Button btnNotifyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyAgain == null) {
        break missingId;
      }

      id = R.id.btnWait;
      Button btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.pickUpAnimationView;
      LottieAnimationView pickUpAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (pickUpAnimationView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCaption1;
      TextView tvCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption1 == null) {
        break missingId;
      }

      id = R.id.tvCaption2;
      TextView tvCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption2 == null) {
        break missingId;
      }

      id = R.id.txtPickUpHeader;
      TextView txtPickUpHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtPickUpHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a differently typed root fails with
      // ClassCastException after all lookups have passed.
      return new ActivityPickUpBinding((LinearLayout) rootView, ImgPickUp, adLinear, btnCancel,
          btnCheckOut, btnNotifyAgain, btnWait, lin, pickUpAnimationView, rootLayout, toolbar,
          tvCaption1, tvCaption2, txtPickUpHeader);
    }
    // getResourceName gives the package:id/name form of the ID that failed, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
