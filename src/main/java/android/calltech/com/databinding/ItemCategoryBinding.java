/*
 * Binds the item_category layout to typed fields: the RelativeLayout root, exposed again as
 * cardProduct, and a single Button found by id. The inflate overloads inflate the layout and defer
 * to bind, which throws if the button is absent.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCategory;

  /**
   * Not a child view: bind stores the root here, so it is the same RelativeLayout that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout cardProduct;

  private ItemCategoryBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCategory,
      @NonNull RelativeLayout cardProduct) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.cardProduct = cardProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The manual addView below needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.btnCategory;
      Button btnCategory = ViewBindings.findChildViewById(rootView, id);
      if (btnCategory == null) {
        break missingId;
      }

      // The cast follows the button lookup, so a root of another type is rejected with
      // ClassCastException only after btnCategory has been found.
      RelativeLayout cardProduct = (RelativeLayout) rootView;

      return new ItemCategoryBinding((RelativeLayout) rootView, btnCategory, cardProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
