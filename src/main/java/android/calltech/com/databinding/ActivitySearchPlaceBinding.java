/*
 * Binds the place-search screen layout, whose root is a LinearLayout, to five typed fields: a
 * frame container, a list, a search box, a toolbar and a cancel text view. inflate builds the tree
 * and calls bind. bind checks each id in turn and either returns a fully populated instance or
 * throws, naming the first id it could not find.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySearchPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ListView placesListView;

  @NonNull
  public final SearchView placesSearchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtCancel;

  private ActivitySearchPlaceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ListView placesListView,
      @NonNull SearchView placesSearchView, @NonNull Toolbar toolbar, @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.placesListView = placesListView;
    this.placesSearchView = placesSearchView;
    this.toolbar = toolbar;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it to parent; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.activity_search_place, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPlaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is fragment_container, placesListView, placesSearchView, toolbar, txtCancel; if
    // several are absent, the earliest in this order is the one reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.placesListView;
      ListView placesListView = ViewBindings.findChildViewById(rootView, id);
      if (placesListView == null) {
        break missingId;
      }

      id = R.id.placesSearchView;
      SearchView placesSearchView = ViewBindings.findChildViewById(rootView, id);
      if (placesSearchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtCancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a LinearLayout,
      // even when all five children exist.
      return new ActivitySearchPlaceBinding((LinearLayout) rootView, fragmentContainer,
          placesListView, placesSearchView, toolbar, txtCancel);
    }
    // The numeric id is turned into its package:id/name form, so a missing txtCancel yields a
    // message ending in :id/txtCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
