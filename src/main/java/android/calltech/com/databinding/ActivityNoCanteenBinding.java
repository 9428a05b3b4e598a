/*
 * Gives typed access to the views of the activity_no_canteen layout: a back control, an image, a
 * header, a title, a body text, a toolbar area and a container. Either inflate method builds the
 * tree and hands its root to bind. bind treats the root as bottomSheet and requires six child ids,
 * checked in order. The first missing id ends bind with a NullPointerException that names it;
 * otherwise a holder with final fields is returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNoCanteenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, not a child. bind assigns the cast root here, so this field and
   * getRoot() are one object.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView imgNoCanteen;

  @NonNull
  public final LinearLayout linNoCanteen;

  /**
   * Typed as AppBarLayout, so the view under R.id.toolbar must be an AppBarLayout or a subclass.
   * Otherwise the cast of the lookup result throws ClassCastException.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtHeaderNoCanteen;

  @NonNull
  public final TextView txtNoCanteenBody;

  @NonNull
  public final TextView txtNoCanteenTitle;

  private ActivityNoCanteenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView btnBack, @NonNull ImageView imgNoCanteen,
      @NonNull LinearLayout linNoCanteen, @NonNull AppBarLayout toolbar,
      @NonNull TextView txtHeaderNoCanteen, @NonNull TextView txtNoCanteenBody,
      @NonNull TextView txtNoCanteenTitle) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.imgNoCanteen = imgNoCanteen;
    this.linNoCanteen = linNoCanteen;
    this.toolbar = toolbar;
    this.txtHeaderNoCanteen = txtHeaderNoCanteen;
    this.txtNoCanteenBody = txtNoCanteenBody;
    this.txtNoCanteenTitle = txtNoCanteenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoCanteenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoCanteenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, because attaching is done by hand. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_no_canteen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoCanteenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id can be reported.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Each step records its id before the lookup, so a break leaves id on the absent view. For
      // example, if txtNoCanteenBody is missing, five lookups pass, the sixth fails, and
      // txtNoCanteenTitle is never looked up.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imgNoCanteen;
      ImageView imgNoCanteen = ViewBindings.findChildViewById(rootView, id);
      if (imgNoCanteen == null) {
        break missingId;
      }

      id = R.id.linNoCanteen;
      LinearLayout linNoCanteen = ViewBindings.findChildViewById(rootView, id);
      if (linNoCanteen == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeaderNoCanteen;
      TextView txtHeaderNoCanteen = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderNoCanteen == null) {
        break missingId;
      }

      id = R.id.txtNoCanteenBody;
      TextView txtNoCanteenBody = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCanteenBody == null) {
        break missingId;
      }

      id = R.id.txtNoCanteenTitle;
      TextView txtNoCanteenTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoCanteenTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is passed twice, once as rootView and
      // once as bottomSheet.
      return new ActivityNoCanteenBinding((LinearLayout) rootView, bottomSheet, btnBack,
          imgNoCanteen, linNoCanteen, toolbar, txtHeaderNoCanteen, txtNoCanteenBody,
          txtNoCanteenTitle);
    }
    // getResourceName converts the recorded id into a name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
