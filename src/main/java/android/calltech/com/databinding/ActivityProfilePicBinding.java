/*
 * Ties the profile picture layout's views to typed fields. inflate builds the view tree and passes
 * its root to bind, which finds the five required children by id and returns a binding holding
 * them, or throws naming the first id that is absent. Fields are final and set once in the private
 * constructor, and getRoot returns the LinearLayout root.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.activity_profile_pic, the profile picture screen: the picture, its back,
 * edit and delete controls and a progress bar.
 */
public final class ActivityProfilePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView imgDelete;

  @NonNull
  public final ImageView imgPic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtEdit;

  private ActivityProfilePicBinding(@NonNull LinearLayout rootView, @NonNull TextView imgDelete,
      @NonNull ImageView imgPic, @NonNull ProgressBar progressBar, @NonNull TextView txtBack,
      @NonNull TextView txtEdit) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgPic = imgPic;
    this.progressBar = progressBar;
    this.txtBack = txtBack;
    this.txtEdit = txtEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's root, which is
    // then added to the parent by hand.
    View root = inflater.inflate(R.layout.activity_profile_pic, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this block skips the return and lands on the throw, with id holding the id that
    // was not found.
    missingId: {
      id = R.id.imgDelete;
      TextView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.imgPic;
      ImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtBack;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txtEdit;
      TextView txtEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtEdit == null) {
        break missingId;
      }

      // All five children were found, so every field of the binding is non-null.
      return new ActivityProfilePicBinding((LinearLayout) rootView, imgDelete, imgPic, progressBar,
          txtBack, txtEdit);
    }
    // getResourceName gives the full name, e.g. "android.calltech.com:id/imgPic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
