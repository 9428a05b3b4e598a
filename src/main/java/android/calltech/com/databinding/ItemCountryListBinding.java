/*
 * Binds the item_country_list layout to typed fields: a LinearLayout root and one TextView found
 * by id. inflate delegates to bind, which throws if that TextView is absent.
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

public final class ItemCountryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtViewCountryName;

  private ItemCountryListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtViewCountryName) {
    this.rootView = rootView;
    this.txtViewCountryName = txtViewCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params, and a
    // later addView gives it default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.txtViewCountryName;
      TextView txtViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtViewCountryName == null) {
        break missingId;
      }

      // The root is cast only at construction, after the lookup, so a non-LinearLayout root that
      // holds the TextView fails here with ClassCastException.
      return new ItemCountryListBinding((LinearLayout) rootView, txtViewCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
