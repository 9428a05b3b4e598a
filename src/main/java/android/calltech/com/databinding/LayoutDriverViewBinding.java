/*
 * Gives typed, non-null handles to the views of the layout_driver_view layout: a RecyclerView, an
 * ImageView, a TextView and two LinearLayouts. Both inflate overloads inflate the layout and hand
 * the root to bind, which can also be called on a root inflated elsewhere. bind finds every
 * required child before the private constructor runs, so it either returns a fully filled binding
 * or throws.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDriverViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView driverRecyclerView;

  @NonNull
  public final ImageView imgNoDriver;

  @NonNull
  public final LinearLayout layoutDriver;

  @NonNull
  public final LinearLayout linDrivers;

  @NonNull
  public final TextView txtNoDriverTitle;

  private LayoutDriverViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView driverRecyclerView, @NonNull ImageView imgNoDriver,
      @NonNull LinearLayout layoutDriver, @NonNull LinearLayout linDrivers,
      @NonNull TextView txtNoDriverTitle) {
    this.rootView = rootView;
    this.driverRecyclerView = driverRecyclerView;
    this.imgNoDriver = imgNoDriver;
    this.layoutDriver = layoutDriver;
    this.linDrivers = linDrivers;
    this.txtNoDriverTitle = txtNoDriverTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object as layoutDriver, since bind passes the root in both places.
    return rootView;
  }

  @NonNull
  public static LayoutDriverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDriverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only supplies layout params here; with
    // attachToParent true a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.layout_driver_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDriverViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view: if
    // driverRecyclerView is found but imgNoDriver is not, the message names imgNoDriver and the
    // later views are never checked.
    missingId: {
      id = R.id.driverRecyclerView;
      RecyclerView driverRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (driverRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgNoDriver;
      ImageView imgNoDriver = ViewBindings.findChildViewById(rootView, id);
      if (imgNoDriver == null) {
        break missingId;
      }

      // The root itself is layoutDriver, so it is cast, not looked up; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout layoutDriver = (LinearLayout) rootView;

      id = R.id.linDrivers;
      LinearLayout linDrivers = ViewBindings.findChildViewById(rootView, id);
      if (linDrivers == null) {
        break missingId;
      }

      id = R.id.txtNoDriverTitle;
      TextView txtNoDriverTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDriverTitle == null) {
        break missingId;
      }

      return new LayoutDriverViewBinding((LinearLayout) rootView, driverRecyclerView, imgNoDriver,
          layoutDriver, linDrivers, txtNoDriverTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
