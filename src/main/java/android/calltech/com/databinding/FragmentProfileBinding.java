/*
 * Gives typed access to the views of the fragment_profile layout. Either inflate method builds the
 * view tree and passes its root to bind. Bind looks up sixteen child views by id in a fixed order,
 * casts the root to CoordinatorLayout and hands all seventeen references to the private
 * constructor. Once built, an instance holds final references and does no further lookups, and
 * getRoot returns the same root that bind received.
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

/**
 * A view binding class for the layout file named fragment_profile.xml.
 * This class contains direct references to all views that have an ID in the layout
 * to use in code.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * A reference to the root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bind reads this from R.id.CurveView; a view there of another class fails with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final LinearLayout CurveView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cardLogOut;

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
   * Typed LinearLayout, so the view under R.id.relProfile must be a LinearLayout or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout relProfile;

  @NonNull
  public final RelativeLayout relSubscriptions;

  /**
   * Typed ProgressBar; the view under R.id.rlProgressBar must be one.
   */
  @NonNull
  public final ProgressBar rlProgressBar;

  /**
   * Must be an AppCompat SwitchCompat or a subclass, for the same reason.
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

  /**
   * Private, so instances come only from bind, which has already rejected null for every view; the
   * constructor stores them without further checks.
   */
  private FragmentProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout CurveView, @NonNull LottieAnimationView animationView,
      @NonNull CardView cardLogOut, @NonNull ImageView imgUserPic,
      @NonNull RelativeLayout relChangePassword, @NonNull RelativeLayout relGeoFenceCall,
      @NonNull RelativeLayout relOffers, @NonNull RelativeLayout relPolicy,
      @NonNull LinearLayout relProfile, @NonNull RelativeLayout relSubscriptions,
      @NonNull ProgressBar rlProgressBar, @NonNull SwitchCompat switchAutomatedCall,
      @NonNull TextView txtMobile, @NonNull TextView txtTitle, @NonNull TextView txtUserNmae,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.CurveView = CurveView;
    this.animationView = animationView;
    this.cardLogOut = cardLogOut;
    this.imgUserPic = imgUserPic;
    this.relChangePassword = relChangePassword;
    this.relGeoFenceCall = relGeoFenceCall;
    this.relOffers = relOffers;
    this.relPolicy = relPolicy;
    this.relProfile = relProfile;
    this.relSubscriptions = relSubscriptions;
    this.rlProgressBar = rlProgressBar;
    this.switchAutomatedCall = switchAutomatedCall;
    this.txtMobile = txtMobile;
    this.txtTitle = txtTitle;
    this.txtUserNmae = txtUserNmae;
    this.txtVersion = txtVersion;
  }

  /**
   * Returns the root given to bind, already cast to CoordinatorLayout there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and stays unattached.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent, while attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the sixteen ids has no view under rootView. Throws
   * ClassCastException when rootView is not a CoordinatorLayout or a found view has another type.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, with id still set to the lookup that
    // failed. Lookups run top to bottom and stop at the first miss: if txtMobile and txtVersion
    // were both absent, the error would name txtMobile.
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

      // Reached only after all sixteen lookups returned non-null views.
      return new FragmentProfileBinding((CoordinatorLayout) rootView, CurveView, animationView,
          cardLogOut, imgUserPic, relChangePassword, relGeoFenceCall, relOffers, relPolicy,
          relProfile, relSubscriptions, rlProgressBar, switchAutomatedCall, txtMobile, txtTitle,
          txtUserNmae, txtVersion);
    }
    // getResourceName gives the full package:type/entry name for the failing id, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example: Missing required view with ID: <package>:id/txtVersion.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
