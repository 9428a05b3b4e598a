/*
 * Ties the activity_country_list layout to four typed views under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind, which looks up each view by id in field order. It
 * throws at the first one missing and otherwise calls the private constructor.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCountryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * The AppCompat SearchView, not the platform one; a platform SearchView with this id would fail
   * the lookup's cast in bind.
   */
  @NonNull
  public final SearchView countrySearchView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Only bind calls this, after all four lookups returned non-null, so the fields are never null.
   */
  private ActivityCountryListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull SearchView countrySearchView, @NonNull ListView listView,
      @NonNull LinearLayout toolBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.countrySearchView = countrySearchView;
    this.listView = listView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call. When attachToParent is true it is done by
    // hand, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_country_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountryListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // Each failed lookup breaks out with id naming the view that was not found. If btnBack and
    // listView are both missing, only btnBack is reported.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.countrySearchView;
      SearchView countrySearchView = ViewBindings.findChildViewById(rootView, id);
      if (countrySearchView == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new ActivityCountryListBinding((RelativeLayout) rootView, btnBack, countrySearchView,
          listView, toolBar);
    }
    // getResourceName converts the failed id into a package:id/entry name, such as one ending in
    // ":id/listView", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
