/*
 * Gives typed access to the views of the activity_my_account layout: a Lottie animation, a back
 * control, a user picture, a title, and three rows for name, mobile and NID, each with its text
 * and icon. Either inflate method builds the tree and hands its root to bind, which looks up
 * thirteen required ids in a fixed order. It throws on the first one missing, or returns a holder
 * whose fields are final. Code that fills in the user's details works through these fields.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id animation_view, not animationView, so when it is missing the error message
   * names animation_view. Every other field here has the same name as its id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * A TextView, not a button class. A view of another class under R.id.back makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView back;

  @NonNull
  public final ImageView iconNID;

  @NonNull
  public final ImageView iconNextMobile;

  @NonNull
  public final ImageView iconNextName;

  @NonNull
  public final ImageView imgUserPic;

  @NonNull
  public final TextView txtMobile;

  @NonNull
  public final TextView txtNID;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUserName;

  /**
   * Row containers held as RelativeLayouts. Each view is looked up on its own from the root, so
   * bind does not check that, for example, iconNextMobile lies inside viewMobile.
   */
  @NonNull
  public final RelativeLayout viewMobile;

  @NonNull
  public final RelativeLayout viewNID;

  @NonNull
  public final RelativeLayout viewName;

  private ActivityMyAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView back,
      @NonNull ImageView iconNID, @NonNull ImageView iconNextMobile,
      @NonNull ImageView iconNextName, @NonNull ImageView imgUserPic, @NonNull TextView txtMobile,
      @NonNull TextView txtNID, @NonNull TextView txtTitle, @NonNull TextView txtUserName,
      @NonNull RelativeLayout viewMobile, @NonNull RelativeLayout viewNID,
      @NonNull RelativeLayout viewName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.iconNID = iconNID;
    this.iconNextMobile = iconNextMobile;
    this.iconNextName = iconNextName;
    this.imgUserPic = imgUserPic;
    this.txtMobile = txtMobile;
    this.txtNID = txtNID;
    this.txtTitle = txtTitle;
    this.txtUserName = txtUserName;
    this.viewMobile = viewMobile;
    this.viewNID = viewNID;
    this.viewName = viewName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand, so attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is recorded before its lookup, so a break leaves id on the failing view. For
    // example, if txtNID is missing, seven lookups succeed and the message names txtNID; later
    // views such as txtTitle are never looked up.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iconNID;
      ImageView iconNID = ViewBindings.findChildViewById(rootView, id);
      if (iconNID == null) {
        break missingId;
      }

      id = R.id.iconNextMobile;
      ImageView iconNextMobile = ViewBindings.findChildViewById(rootView, id);
      if (iconNextMobile == null) {
        break missingId;
      }

      id = R.id.iconNextName;
      ImageView iconNextName = ViewBindings.findChildViewById(rootView, id);
      if (iconNextName == null) {
        break missingId;
      }

      id = R.id.imgUserPic;
      ImageView imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.txtMobile;
      TextView txtMobile = ViewBindings.findChildViewById(rootView, id);
      if (txtMobile == null) {
        break missingId;
      }

      id = R.id.txtNID;
      TextView txtNID = ViewBindings.findChildViewById(rootView, id);
      if (txtNID == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.viewMobile;
      RelativeLayout viewMobile = ViewBindings.findChildViewById(rootView, id);
      if (viewMobile == null) {
        break missingId;
      }

      id = R.id.viewNID;
      RelativeLayout viewNID = ViewBindings.findChildViewById(rootView, id);
      if (viewNID == null) {
        break missingId;
      }

      id = R.id.viewName;
      RelativeLayout viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast to RelativeLayout throws
      // ClassCastException if the layout's root is of another class.
      return new ActivityMyAccountBinding((RelativeLayout) rootView, animationView, back, iconNID,
          iconNextMobile, iconNextName, imgUserPic, txtMobile, txtNID, txtTitle, txtUserName,
          viewMobile, viewNID, viewName);
    }
    // getResourceName converts the recorded id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
