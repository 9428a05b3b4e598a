/*
 * Gives typed access to the views of the activity_item_subscription_plan_two layout. Either
 * inflate method builds the view tree and passes its root to bind, which looks up three required
 * children by id and wraps them, with the root, in a holder whose fields are final. bind can also
 * be called on its own, on a tree inflated elsewhere, as long as its root is a RelativeLayout that
 * holds all three ids.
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

public final class ActivityItemSubscriptionPlanTwoBinding implements ViewBinding {
  /**
   * The top of the inflated tree. bind casts the given view to RelativeLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnPlansTwo;

  @NonNull
  public final TextView captionMothly;

  @NonNull
  public final TextView txtCaptionMonthly2;

  private ActivityItemSubscriptionPlanTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnPlansTwo, @NonNull TextView captionMothly,
      @NonNull TextView txtCaptionMonthly2) {
    this.rootView = rootView;
    this.btnPlansTwo = btnPlansTwo;
    this.captionMothly = captionMothly;
    this.txtCaptionMonthly2 = txtCaptionMonthly2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemSubscriptionPlanTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemSubscriptionPlanTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // done by hand just below, so passing attachToParent true with a null parent throws
    // NullPointerException from addView.
    View root = inflater.inflate(R.layout.activity_item_subscription_plan_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemSubscriptionPlanTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is stored before each lookup, so a break leaves id naming the view that was absent.
    // For example, if captionMothly is missing, the message becomes "Missing required view with
    // ID: " followed by a name of the form package:id/captionMothly.
    missingId: {
      id = R.id.btnPlansTwo;
      LinearLayout btnPlansTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnPlansTwo == null) {
        break missingId;
      }

      id = R.id.captionMothly;
      TextView captionMothly = ViewBindings.findChildViewById(rootView, id);
      if (captionMothly == null) {
        break missingId;
      }

      id = R.id.txtCaptionMonthly2;
      TextView txtCaptionMonthly2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionMonthly2 == null) {
        break missingId;
      }

      return new ActivityItemSubscriptionPlanTwoBinding((RelativeLayout) rootView, btnPlansTwo,
          captionMothly, txtCaptionMonthly2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
