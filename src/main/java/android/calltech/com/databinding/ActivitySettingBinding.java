/*
 * Gives typed access to the settings screen layout, rooted in a CoordinatorLayout, through
 * eighteen final fields. These cover layouts, a switch, a progress bar, an animation view, a card,
 * an image and several text views. Both inflate overloads produce the view tree and then defer to
 * bind. bind resolves every field by id, stops at the first id not found under the root, and
 * reports that id in an exception. An instance is built only from a root that contains all
 * eighteen ids and is itself a CoordinatorLayout.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field keeps the capitalised form of its layout id, CurveView, rather than a lowerCamel
   * name.
   */
  @NonNull
  public final LinearLayout CurveView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cardLogOut;

  /**
   * Typed as a TextView; the view with id imgBack must be a TextView or a subclass, otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView imgBack;

  @NonNull
  public final ImageView imgUserPic;

  @NonNull
  public final RelativeLayout relChangePassword;

  @NonNull
  public final RelativeLayout relGeoFenceCall;

  @NonNull
  public final RelativeLayout relOffers;

  @NonNull
  public final RelativeLayout relPolicy;

  /**
   * Unlike most rel-prefixed fields this one is a LinearLayout; its declared type has to match the
   * view that carries id relProfile.
   */
  @NonNull
  public final LinearLayout relProfile;

  @NonNull
  public final RelativeLayout relSubscriptions;

  @NonNull
  public final RelativeLayout relhelp;

  @NonNull
  public final ProgressBar rlProgressBar;

  /**
   * Only the reference is held here; this class neither reads nor sets the switch's checked state.
   */
  @NonNull
  public final SwitchCompat switchAutomatedCall;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserNmae;

  @NonNull
  public final TextView txtVersion;

  private ActivitySettingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout CurveView, @NonNull LottieAnimationView animationView,
      @NonNull CardView cardLogOut, @NonNull TextView imgBack, @NonNull ImageView imgUserPic,
      @NonNull RelativeLayout relChangePassword, @NonNull RelativeLayout relGeoFenceCall,
      @NonNull RelativeLayout relOffers, @NonNull RelativeLayout relPolicy,
      @NonNull LinearLayout relProfile, @NonNull RelativeLayout relSubscriptions,
      @NonNull RelativeLayout relhelp, @NonNull ProgressBar rlProgressBar,
      @NonNull SwitchCompat switchAutomatedCall, @NonNull TextView txtMobile,
      @NonNull TextView txtTitle, @NonNull TextView txtUserNmae, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.CurveView = CurveView;
    this.animationView = animationView;
    this.cardLogOut = cardLogOut;
    this.imgBack = imgBack;
    this.imgUserPic = imgUserPic;
    this.relChangePassword = relChangePassword;
    this.relGeoFenceCall = relGeoFenceCall;
    this.relOffers = relOffers;
    this.relPolicy = relPolicy;
    this.relProfile = relProfile;
    this.relSubscriptions = relSubscriptions;
    this.relhelp = relhelp;
    this.rlProgressBar = rlProgressBar;
    this.switchAutomatedCall = switchAutomatedCall;
    this.txtMobile = txtMobile;
    this.txtTitle = txtTitle;
    this.txtUserNmae = txtUserNmae;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached and the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params; attaching happens in the branch below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing view throws after addView has
    // taken effect.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eighteen lookups run in field order and each reassigns id first, so when the block is left
    // by break, id names the lookup that failed.
    missingId: {
      id = R.id.CurveView;
      LinearLayout CurveView = ViewBindings.findChildViewById(rootView, id);
      if (CurveView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cardLogOut;
      CardView cardLogOut = ViewBindings.findChildViewById(rootView, id);
      if (cardLogOut == null) {
        break missingId;
      }

      id = R.id.imgBack;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      ImageView imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.relChangePassword;
      RelativeLayout relChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (relChangePassword == null) {
        break missingId;
      }

      id = R.id.relGeoFenceCall;
      RelativeLayout relGeoFenceCall = ViewBindings.findChildViewById(rootView, id);
      if (relGeoFenceCall == null) {
        break missingId;
      }

      id = R.id.relOffers;
      RelativeLayout relOffers = ViewBindings.findChildViewById(rootView, id);
      if (relOffers == null) {
        break missingId;
      }

      id = R.id.relPolicy;
      RelativeLayout relPolicy = ViewBindings.findChildViewById(rootView, id);
      if (relPolicy == null) {
        break missingId;
      }

      id = R.id.relProfile;
      LinearLayout relProfile = ViewBindings.findChildViewById(rootView, id);
      if (relProfile == null) {
        break missingId;
      }

      id = R.id.relSubscriptions;
      RelativeLayout relSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (relSubscriptions == null) {
        break missingId;
      }

      id = R.id.relhelp;
      RelativeLayout relhelp = ViewBindings.findChildViewById(rootView, id);
      if (relhelp == null) {
        break missingId;
      }

      id = R.id.rlProgressBar;
      ProgressBar rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.switchAutomatedCall;
      SwitchCompat switchAutomatedCall = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomatedCall == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUserNmae;
      TextView txtUserNmae = ViewBindings.findChildViewById(rootView, id);
      if (txtUserNmae == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here even with every child present.
      return new ActivitySettingBinding((CoordinatorLayout) rootView, CurveView, animationView,
          cardLogOut, imgBack, imgUserPic, relChangePassword, relGeoFenceCall, relOffers, relPolicy,
          relProfile, relSubscriptions, relhelp, rlProgressBar, switchAutomatedCall, txtMobile,
          txtTitle, txtUserNmae, txtVersion);
    }
    // Converts the numeric id to its resource name, so the message ends in :id/txtVersion when
    // txtVersion is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
