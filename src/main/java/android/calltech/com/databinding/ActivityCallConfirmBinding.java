/*
 * Binds the activity_call_confirm layout. Its LinearLayout root also serves as the bottomSheet
 * field, and three child views are found beneath it by id. inflate builds the tree and calls bind.
 * bind constructs the object only after btnNo, btnYES and tvCall are all found, and otherwise
 * throws a NullPointerException naming the missing one.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCallConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind assigns the root to it instead of searching for it.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYES;

  @NonNull
  public final TextView tvCall;

  private ActivityCallConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnNo, @NonNull Button btnYES,
      @NonNull TextView tvCall) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnNo = btnNo;
    this.btnYES = btnYES;
    this.tvCall = tvCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. When attachToParent is true, the root is added afterwards, which
   * fails with a NullPointerException if parent is null.
   */
  @NonNull
  public static ActivityCallConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_call_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned only before the three child lookups. The root assignment needs no id because it
   * cannot fail as a lookup.
   */
  @NonNull
  public static ActivityCallConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // any child is checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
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

      // Reached only when btnNo, btnYES and tvCall are all present. The root is passed twice, once
      // as the root and once as bottomSheet.
      return new ActivityCallConfirmBinding((LinearLayout) rootView, bottomSheet, btnNo, btnYES,
          tvCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
