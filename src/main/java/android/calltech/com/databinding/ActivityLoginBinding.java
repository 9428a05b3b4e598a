/*
 * Gives typed access to the views of the activity_login layout. Either inflate method builds the
 * tree and hands its root to bind. bind checks seven child ids in a fixed order and uses the root
 * itself as evalLayout, then returns a holder whose fields cannot be reassigned. The first absent
 * id ends bind with a NullPointerException that names it, so a layout change that drops or renames
 * any of these ids breaks creating this binding.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the same object as evalLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btnDone;

  /**
   * Not looked up by id: bind assigns the root view to this field, so evalLayout and getRoot()
   * return one object.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  @NonNull
  public final LinearLayout linContactUs;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView txtSupport;

  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton btnDone,
      @NonNull CoordinatorLayout evalLayout, @NonNull LinearLayout linContactUs,
      @NonNull FrameLayout loginContainer, @NonNull ImageView logo, @NonNull TextView tvTerms,
      @NonNull TextView txtSupport) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnDone = btnDone;
    this.evalLayout = evalLayout;
    this.linContactUs = linContactUs;
    this.loginContainer = loginContainer;
    this.logo = logo;
    this.tvTerms = tvTerms;
    this.txtSupport = txtSupport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching happens in the next step, which
    // throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first records its id, so a break leaves id holding the one that failed. For
    // example, if btnDone is missing, the lookup for animationView succeeds, the lookup for
    // btnDone returns null, and the message names btnDone.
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

      // Reusing the root needs no null check. This cast, like the one in the constructor call,
      // throws ClassCastException when the layout's root is not a CoordinatorLayout.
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

      return new ActivityLoginBinding((CoordinatorLayout) rootView, animationView, btnDone,
          evalLayout, linContactUs, loginContainer, logo, tvTerms, txtSupport);
    }
    // This is reached only through a break. getResourceName turns the recorded numeric id into its
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
