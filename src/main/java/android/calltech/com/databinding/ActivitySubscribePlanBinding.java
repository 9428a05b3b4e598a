/*
 * Ties the activity_subscribe_plan layout, whose root is a FrameLayout, to its two buttons and one
 * text view. inflate creates the view tree, and bind checks btnProceed, btnYES and tvCall in that
 * order. It builds the binding only when all three exist, and otherwise throws a
 * NullPointerException that names the first missing id.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySubscribePlanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final Button btnYES;

  @NonNull
  public final TextView tvCall;

  /**
   * Only bind calls this, so a binding always holds all three views.
   */
  private ActivitySubscribePlanBinding(@NonNull FrameLayout rootView, @NonNull Button btnProceed,
      @NonNull Button btnYES, @NonNull TextView tvCall) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.btnYES = btnYES;
    this.tvCall = tvCall;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind; parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.activity_subscribe_plan, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribePlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.btnYES;
      Button btnYES = ViewBindings.findChildViewById(rootView, id);
      if (btnYES == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise bind throws
      // ClassCastException after all three lookups succeed.
      return new ActivitySubscribePlanBinding((FrameLayout) rootView, btnProceed, btnYES, tvCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
