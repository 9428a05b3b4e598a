/*
 * Binds the activity_announcement_permission layout, whose LinearLayout root doubles as the
 * bottomSheet field. inflate creates the view tree and passes the root to bind. bind checks six
 * children by id and treats the root itself as the seventh view. The private constructor receives
 * everything only once all lookups have succeeded, so no public field is ever null.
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

public final class ActivityAnnouncementPermissionBinding implements ViewBinding {
  /**
   * The private root returned by getRoot. The bottomSheet field refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  /**
   * Set from the root itself rather than from a lookup, so it can never be the view reported as
   * missing.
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
   * Reached only through bind. The rootView and bottomSheet arguments are the same object.
   */
  private ActivityAnnouncementPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLinear, @NonNull LinearLayout bottomSheet, @NonNull Button btnClose,
      @NonNull Button btnSettings, @NonNull ImageView headerImgMultipleDevices,
      @NonNull LinearLayout lnNoSubscription, @NonNull Toolbar toolbar,
      @NonNull TextView txtCaption) {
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
  public static ActivityAnnouncementPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called without attaching. A true attachToParent adds the root
   * afterwards, which requires a non-null parent, or the call throws a NullPointerException.
   */
  @NonNull
  public static ActivityAnnouncementPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_announcement_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id holds the id of the current lookup. A break reports whichever lookup failed first.
   */
  @NonNull
  public static ActivityAnnouncementPermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      // The cast happens before any child lookup after adLinear. A root of another type fails here
      // with ClassCastException, before btnClose and the later children are checked.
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

      // Reached only once all six lookups have returned views.
      return new ActivityAnnouncementPermissionBinding((LinearLayout) rootView, adLinear,
          bottomSheet, btnClose, btnSettings, headerImgMultipleDevices, lnNoSubscription, toolbar,
          txtCaption);
    }
    // getResourceName gives the missing view's resource name for the message. For example, if
    // btnSettings is absent, the message names the btnSettings id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
