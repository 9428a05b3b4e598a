/*
 * Holds typed references to the views of the activity_smiley layout so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds the five required children, checks each for null and passes them with the root to the
 * private constructor. A caller that already has an inflated tree can call bind directly. Every
 * field is final and set once, so a binding always mirrors the one tree it was built from.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySmileyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the root to that type;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtBack;

  @NonNull
  public final TextView txtSubscribe;

  private ActivitySmileyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adLinear,
      @NonNull LinearLayout rootLayout, @NonNull AppBarLayout toolbar, @NonNull TextView txtBack,
      @NonNull TextView txtSubscribe) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.txtBack = txtBack;
    this.txtSubscribe = txtSubscribe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmileyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no parent layout parameters to apply to the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmileyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens at most once, through the
    // explicit addView below; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_smiley, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmileyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtBack;
      TextView txtBack = ViewBindings.findChildViewById(rootView, id);
      if (txtBack == null) {
        break missingId;
      }

      id = R.id.txtSubscribe;
      TextView txtSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscribe == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySmileyBinding((RelativeLayout) rootView, adLinear, rootLayout, toolbar,
          txtBack, txtSubscribe);
    }
    // Reached only through a break, so id still holds the resource of the lookup that failed, and
    // its name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
