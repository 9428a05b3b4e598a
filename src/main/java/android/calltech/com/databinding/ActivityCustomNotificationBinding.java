/*
 * Ties the activity_custom_notification layout, with a CoordinatorLayout root, to four typed child
 * views. One of them is the app's own CardStackView. inflate builds the tree and passes its root
 * to bind. bind looks each view up by id, stops at the first miss, and calls the private
 * constructor only when all four are found.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.calltech.com.helper.cardstackview.CardStackView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout CurveView;

  /**
   * Looked up under R.id.button_container, so the id uses underscores where the field uses camel
   * case.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  /**
   * Found under R.id.card_stack_view and typed as the helper package's CardStackView. A view with
   * this id of any other class fails the lookup's cast.
   */
  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final LottieAnimationView notificationAnimationView;

  /**
   * Only bind calls this, after each lookup returned non-null, so none of the four child fields is
   * ever null.
   */
  private ActivityCustomNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout CurveView, @NonNull RelativeLayout buttonContainer,
      @NonNull CardStackView cardStackView,
      @NonNull LottieAnimationView notificationAnimationView) {
    this.rootView = rootView;
    this.CurveView = CurveView;
    this.buttonContainer = buttonContainer;
    this.cardStackView = cardStackView;
    this.notificationAnimationView = notificationAnimationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root. Attaching happens next and
    // throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomNotificationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // A miss breaks out of this block with id still holding the failed id. If button_container and
    // card_stack_view are both absent, the error names button_container because it is tried first.
    missingId: {
      id = R.id.CurveView;
      LinearLayout CurveView = ViewBindings.findChildViewById(rootView, id);
      if (CurveView == null) {
        break missingId;
      }

      id = R.id.button_container;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.notificationAnimationView;
      LottieAnimationView notificationAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (notificationAnimationView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast throws ClassCastException if the
      // root given to bind is not a CoordinatorLayout.
      return new ActivityCustomNotificationBinding((CoordinatorLayout) rootView, CurveView,
          buttonContainer, cardStackView, notificationAnimationView);
    }
    // getResourceName gives the failed id in package:id/entry form, so a missing card stack
    // produces a message ending in ":id/card_stack_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
