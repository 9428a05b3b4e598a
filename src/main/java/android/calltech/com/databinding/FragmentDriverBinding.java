/*
 * Wraps an inflated drivers layout and hands its five named child views to callers as final
 * fields, each found once when the binding is built. Both inflate overloads inflate
 * R.layout.fragment_driver and pass the result to bind. bind looks up each child by id and either
 * builds the binding or throws. A caller can also call bind directly on a view it inflated itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding for R.layout.fragment_driver, the drivers tab: the ad row, the driver list, its empty
 * text, the add button and a loader.
 */
public final class FragmentDriverBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adDriverLinear;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button floatbtnAdd;

  @NonNull
  public final RecyclerView rvDriverList;

  @NonNull
  public final TextView txtNoDriver;

  private FragmentDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adDriverLinear, @NonNull LottieAnimationView animationView,
      @NonNull Button floatbtnAdd, @NonNull RecyclerView rvDriverList,
      @NonNull TextView txtNoDriver) {
    this.rootView = rootView;
    this.adDriverLinear = adDriverLinear;
    this.animationView = animationView;
    this.floatbtnAdd = floatbtnAdd;
    this.rvDriverList = rvDriverList;
    this.txtNoDriver = txtNoDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the view gets no parent-derived layout
    // params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build fitting layout params, but attaching is done
    // separately below; when attachToParent is true the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDriverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adDriverLinear;
      LinearLayout adDriverLinear = ViewBindings.findChildViewById(rootView, id);
      if (adDriverLinear == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.floatbtnAdd;
      Button floatbtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (floatbtnAdd == null) {
        break missingId;
      }

      id = R.id.rvDriverList;
      RecyclerView rvDriverList = ViewBindings.findChildViewById(rootView, id);
      if (rvDriverList == null) {
        break missingId;
      }

      id = R.id.txtNoDriver;
      TextView txtNoDriver = ViewBindings.findChildViewById(rootView, id);
      if (txtNoDriver == null) {
        break missingId;
      }

      return new FragmentDriverBinding((LinearLayout) rootView, adDriverLinear, animationView,
          floatbtnAdd, rvDriverList, txtNoDriver);
    }
    // Reached only by a break, so id holds the lookup that failed; for a layout without
    // txtNoDriver, the four earlier lookups succeed and the message ends in the resource name
    // id/txtNoDriver.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
