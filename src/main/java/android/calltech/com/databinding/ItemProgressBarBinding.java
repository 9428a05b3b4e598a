/*
 * Wraps the inflated footer row, which exposes no child views, so binding only checks and casts
 * the root.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.item_progress_bar, the footer row shown while more rows load. It has no
 * views with IDs.
 */
public final class ItemProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Called only from bind after the null check.
   */
  private ItemProgressBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgressBarBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here touches rootView, and casting null succeeds in
    // Java, so this check is what keeps a null root out.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProgressBarBinding((LinearLayout) rootView);
  }
}
