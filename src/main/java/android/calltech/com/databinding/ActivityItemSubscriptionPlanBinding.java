/*
 * Binds the subscription plan item layout to a RelativeLayout root plus six children: a plans
 * control, a header RelativeLayout and four caption texts. inflate builds the tree from the layout
 * resource. bind resolves every child by id under the root, in declaration order, before creating
 * the object. No field here refers to the root except rootView.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityItemSubscriptionPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnPlans;

  /**
   * Separate from rootView: bind finds it by R.id.relHeader under the root, so it is a descendant,
   * not the root itself.
   */
  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final TextView txtCaption2;

  @NonNull
  public final TextView txtCaption3;

  @NonNull
  public final TextView txtCaption4;

  /**
   * The yearly caption is looked up last, so it is reported as missing only when the five views
   * before it are present.
   */
  @NonNull
  public final TextView txtCaptionYearly;

  private ActivityItemSubscriptionPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnPlans, @NonNull RelativeLayout relHeader,
      @NonNull TextView txtCaption2, @NonNull TextView txtCaption3, @NonNull TextView txtCaption4,
      @NonNull TextView txtCaptionYearly) {
    this.rootView = rootView;
    this.btnPlans = btnPlans;
    this.relHeader = relHeader;
    this.txtCaption2 = txtCaption2;
    this.txtCaption3 = txtCaption3;
    this.txtCaption4 = txtCaption4;
    this.txtCaptionYearly = txtCaptionYearly;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSubscriptionPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so attachToParent true requires a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_item_subscription_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSubscriptionPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: a break on any null skips the return and reaches the error path below, with
    // id holding the failed lookup.
    missingId: {
      id = R.id.btnPlans;
      LinearLayout btnPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnPlans == null) {
        break missingId;
      }

      id = R.id.relHeader;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      id = R.id.txtCaption2;
      TextView txtCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption2 == null) {
        break missingId;
      }

      id = R.id.txtCaption3;
      TextView txtCaption3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption3 == null) {
        break missingId;
      }

      id = R.id.txtCaption4;
      TextView txtCaption4 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption4 == null) {
        break missingId;
      }

      id = R.id.txtCaptionYearly;
      TextView txtCaptionYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionYearly == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a RelativeLayout.
      return new ActivityItemSubscriptionPlanBinding((RelativeLayout) rootView, btnPlans, relHeader,
          txtCaption2, txtCaption3, txtCaption4, txtCaptionYearly);
    }
    // For example, a missing txtCaption3 leaves id at R.id.txtCaption3, and getResourceName turns
    // it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
