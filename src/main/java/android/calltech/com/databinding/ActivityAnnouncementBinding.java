/*
 * Binds the activity_announcement layout. The layout is inflated, then fifteen required child
 * views are located under its LinearLayout root and stored as final public fields. inflate creates
 * the tree and delegates to bind. bind performs the lookups and calls the private constructor only
 * when every child exists. If any child is missing, it throws a NullPointerException naming that
 * child's resource. A successfully built instance therefore always has every view field filled,
 * with getRoot returning the root.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAnnouncementBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout. It is kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  @NonNull
  public final LottieAnimationView announceAnimationView;

  @NonNull
  public final Button btnAnnounce;

  @NonNull
  public final Button btnAnnounceCancel;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imgAnimation1;

  @NonNull
  public final ImageView imgAnimation2;

  @NonNull
  public final ImageButton imgStudentPic;

  @NonNull
  public final LinearLayout lin;

  /**
   * A child found by id beneath the root. It is a separate field from rootView, which holds the
   * private root returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as a material AppBarLayout, so code using this field sees the app bar container, not a
   * Toolbar.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView tvCaption1;

  @NonNull
  public final TextView tvCaption2;

  @NonNull
  public final TextView tvCaption3;

  @NonNull
  public final TextView txtSubscribe;

  /**
   * Only bind calls this, after every lookup has produced a non-null view. The constructor stores
   * the sixteen references as given.
   */
  private ActivityAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLinear, @NonNull LottieAnimationView announceAnimationView,
      @NonNull Button btnAnnounce, @NonNull Button btnAnnounceCancel, @NonNull Button btnCancel,
      @NonNull ImageView imgAnimation1, @NonNull ImageView imgAnimation2,
      @NonNull ImageButton imgStudentPic, @NonNull LinearLayout lin,
      @NonNull LinearLayout rootLayout, @NonNull AppBarLayout toolbar, @NonNull TextView tvCaption1,
      @NonNull TextView tvCaption2, @NonNull TextView tvCaption3, @NonNull TextView txtSubscribe) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.announceAnimationView = announceAnimationView;
    this.btnAnnounce = btnAnnounce;
    this.btnAnnounceCancel = btnAnnounceCancel;
    this.btnCancel = btnCancel;
    this.imgAnimation1 = imgAnimation1;
    this.imgAnimation2 = imgAnimation2;
    this.imgStudentPic = imgStudentPic;
    this.lin = lin;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvCaption1 = tvCaption1;
    this.tvCaption2 = tvCaption2;
    this.tvCaption3 = tvCaption3;
    this.txtSubscribe = txtSubscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false, so the
   * root is left detached and has no parent-derived layout params.
   */
  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. The parent is only used to derive layout
   * params, and the root is added by hand when attachToParent is true. That manual addView needs a
   * non-null parent, or it fails with a NullPointerException.
   */
  @NonNull
  public static ActivityAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in a fixed order inside the labelled block. On a failed lookup, control jumps
   * past the return statement, and id still holds the id of the view that was not found.
   */
  @NonNull
  public static ActivityAnnouncementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      id = R.id.announceAnimationView;
      LottieAnimationView announceAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (announceAnimationView == null) {
        break missingId;
      }

      id = R.id.btnAnnounce;
      Button btnAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounce == null) {
        break missingId;
      }

      id = R.id.btnAnnounceCancel;
      Button btnAnnounceCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounceCancel == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgAnimation1;
      ImageView imgAnimation1 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation1 == null) {
        break missingId;
      }

      id = R.id.imgAnimation2;
      ImageView imgAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation2 == null) {
        break missingId;
      }

      id = R.id.imgStudentPic;
      ImageButton imgStudentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPic == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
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

      id = R.id.tvCaption3;
      TextView tvCaption3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption3 == null) {
        break missingId;
      }

      id = R.id.txtSubscribe;
      TextView txtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribe == null) {
        break missingId;
      }

      // Only reachable when all fifteen children were found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityAnnouncementBinding((LinearLayout) rootView, adLinear,
          announceAnimationView, btnAnnounce, btnAnnounceCancel, btnCancel, imgAnimation1,
          imgAnimation2, imgStudentPic, lin, rootLayout, toolbar, tvCaption1, tvCaption2, tvCaption3,
          txtSubscribe);
    }
    // The numeric id is converted to its resource name so the exception message identifies the
    // missing view. For example, if tvCaption2 is absent, tvCaption2 is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
