/*
 * Holds the four FrameLayouts named for the top, bottom, left and right edges of the overlay
 * layout resource, plus its FrameLayout root. inflate creates the tree and delegates to bind,
 * which finds each child by id in the order bottom, left, right, top. The root itself fills none
 * of the four edge fields and is reachable only through getRoot.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OverlayBinding implements ViewBinding {
  /**
   * Kept separately from the four edge fields; bind requires the root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomOverlay;

  @NonNull
  public final FrameLayout leftOverlay;

  @NonNull
  public final FrameLayout rightOverlay;

  @NonNull
  public final FrameLayout topOverlay;

  private OverlayBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomOverlay,
      @NonNull FrameLayout leftOverlay, @NonNull FrameLayout rightOverlay,
      @NonNull FrameLayout topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.leftOverlay = leftOverlay;
    this.rightOverlay = rightOverlay;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent, when given, only shapes the root's layout params, and
    // attaching happens through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id naming the view that
    // was not found.
    missingId: {
      id = R.id.bottom_overlay;
      FrameLayout bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.left_overlay;
      FrameLayout leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.right_overlay;
      FrameLayout rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.top_overlay;
      FrameLayout topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      return new OverlayBinding((FrameLayout) rootView, bottomOverlay, leftOverlay, rightOverlay,
          topOverlay);
    }
    // getResourceName turns the integer id into its full resource name; with both left_overlay and
    // top_overlay missing, left_overlay is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
