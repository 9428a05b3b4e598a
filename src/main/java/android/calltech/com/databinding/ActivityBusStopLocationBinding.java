/*
 * Binds the activity_bus_stop_location layout. inflate builds the view tree and passes its
 * RelativeLayout root to bind. bind finds six required children by id: the search button, back and
 * done text views, a progress container, the app bar and the address text. It then stores them
 * through the private constructor. A missing child stops the process with a NullPointerException
 * naming it, so a returned instance always has every field set.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBusStopLocationBinding implements ViewBinding {
  /**
   * The root passed to bind, returned from getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSearchLocation;

  @NonNull
  public final TextView btnSetLocationBack;

  @NonNull
  public final TextView btnSetLocationDone;

  /**
   * A RelativeLayout found by id among the root's children, so it is a different view from the
   * RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtAddress;

  private ActivityBusStopLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSearchLocation, @NonNull TextView btnSetLocationBack,
      @NonNull TextView btnSetLocationDone, @NonNull RelativeLayout relProgressView,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtAddress) {
    this.rootView = rootView;
    this.btnSearchLocation = btnSearchLocation;
    this.btnSetLocationBack = btnSetLocationBack;
    this.btnSetLocationDone = btnSetLocationDone;
    this.relProgressView = relProgressView;
    this.toolbar = toolbar;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusStopLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then attaches by hand when attachToParent is true. In that case
   * parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityBusStopLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bus_stop_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is overwritten before each lookup. When a lookup returns null, the break leaves id holding
   * that child's id for the error message.
   */
  @NonNull
  public static ActivityBusStopLocationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnSearchLocation;
      Button btnSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchLocation == null) {
        break missingId;
      }

      id = R.id.btnSetLocationBack;
      TextView btnSetLocationBack = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLocationBack == null) {
        break missingId;
      }

      id = R.id.btnSetLocationDone;
      TextView btnSetLocationDone = ViewBindings.findChildViewById(rootView, id);
      if (btnSetLocationDone == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned a view. The root must be a RelativeLayout
      // or the cast fails.
      return new ActivityBusStopLocationBinding((RelativeLayout) rootView, btnSearchLocation,
          btnSetLocationBack, btnSetLocationDone, relProgressView, toolbar, txtAddress);
    }
    // For example, if txtAddress is absent, the last lookup breaks out and the message carries the
    // txtAddress resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
