/*
 * Connects the activity_canteen_menu layout to typed fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves each required child by id and calls the private constructor only after all of them are
 * found. If the layout lacks any of them, bind fails with a NullPointerException naming that id.
 * The root LinearLayout also serves as linProductLayout, so those two fields point at one view.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCanteenMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnProducts;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself instead of
   * searching the children.
   */
  @NonNull
  public final LinearLayout linProductLayout;

  @NonNull
  public final TextView txtForbiddenProducts;

  @NonNull
  public final TextView txtTotalProducts;

  private ActivityCanteenMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnProducts, @NonNull LinearLayout linProductLayout,
      @NonNull TextView txtForbiddenProducts, @NonNull TextView txtTotalProducts) {
    this.rootView = rootView;
    this.btnProducts = btnProducts;
    this.linProductLayout = linProductLayout;
    this.txtForbiddenProducts = txtForbiddenProducts;
    this.txtTotalProducts = txtTotalProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanteenMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanteenMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params for that parent without adding it. The explicit addView below does the attaching, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_canteen_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanteenMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnProducts;
      LinearLayout btnProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnProducts == null) {
        break missingId;
      }

      // This cast runs before the text lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than the missing-view error.
      LinearLayout linProductLayout = (LinearLayout) rootView;

      id = R.id.txtForbiddenProducts;
      TextView txtForbiddenProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtForbiddenProducts == null) {
        break missingId;
      }

      id = R.id.txtTotalProducts;
      TextView txtTotalProducts = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalProducts == null) {
        break missingId;
      }

      return new ActivityCanteenMenuBinding((LinearLayout) rootView, btnProducts,
          linProductLayout, txtForbiddenProducts, txtTotalProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
