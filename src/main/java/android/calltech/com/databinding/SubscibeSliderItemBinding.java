/*
 * Binds one slider item from subscibe_slider_item: an image and two caption text views under a
 * RelativeLayout root. inflate creates the view and hands it to bind. bind resolves the three
 * children in order (image, first caption, second caption) and returns a binding only when all
 * three are present. If any is missing, the remaining lookups are skipped and a
 * NullPointerException names the missing resource.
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

public final class SubscibeSliderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewSlide;

  @NonNull
  public final TextView txtSliderCaption1;

  @NonNull
  public final TextView txtSliderCaption2;

  /**
   * Private so that callers must go through bind, which guarantees that no field is null.
   */
  private SubscibeSliderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewSlide, @NonNull TextView txtSliderCaption1,
      @NonNull TextView txtSliderCaption2) {
    this.rootView = rootView;
    this.imageViewSlide = imageViewSlide;
    this.txtSliderCaption1 = txtSliderCaption1;
    this.txtSliderCaption2 = txtSliderCaption2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscibeSliderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached with no parent layout params, which suits views that a container
    // will add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscibeSliderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation; adding to the parent happens only on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.subscibe_slider_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscibeSliderItemBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so that the message after the block names the child whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.imageView_slide;
      ImageView imageViewSlide = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSlide == null) {
        break missingId;
      }

      id = R.id.txtSliderCaption1;
      TextView txtSliderCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSliderCaption1 == null) {
        break missingId;
      }

      id = R.id.txtSliderCaption2;
      TextView txtSliderCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSliderCaption2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; the children were found without
      // that cast.
      return new SubscibeSliderItemBinding((RelativeLayout) rootView, imageViewSlide,
          txtSliderCaption1, txtSliderCaption2);
    }
    // For example, if txtSliderCaption1 is missing, the lookup of txtSliderCaption2 never runs and
    // this resolves txtSliderCaption1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
