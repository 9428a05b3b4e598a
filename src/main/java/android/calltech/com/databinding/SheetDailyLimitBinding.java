/*
 * Binds the sheet_daily_limit resource, whose LinearLayout root is also exposed as bottomSheet, to
 * two buttons, an amount field, a progress bar, an app bar and a header text view. inflate creates
 * the tree without attaching it, adds it to the parent only on request, and then calls bind. bind
 * looks up the six children in a fixed order and stops at the first missing one with a
 * NullPointerException carrying that id's resource name, so every field of a returned binding is
 * set.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class SheetDailyLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView and getRoot(), not found by id.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnCloseSheet;

  @NonNull
  public final Button btnUpdateNow;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind requires the view with id toolbar to be an AppBarLayout; another class causes a
   * ClassCastException at the lookup.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtUpdateLimitHeader;

  private SheetDailyLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnCloseSheet,
      @NonNull Button btnUpdateNow, @NonNull EditText etAmount, @NonNull ProgressBar progressBar,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtUpdateLimitHeader) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCloseSheet = btnCloseSheet;
    this.btnUpdateNow = btnUpdateNow;
    this.etAmount = etAmount;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtUpdateLimitHeader = txtUpdateLimitHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDailyLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for inflating without any parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDailyLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sheet_daily_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDailyLimitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the constructor and reaches the throw with id set to the
    // failed lookup.
    missingId: {
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btnCloseSheet;
      Button btnCloseSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseSheet == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      Button btnUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtUpdateLimitHeader;
      TextView txtUpdateLimitHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateLimitHeader == null) {
        break missingId;
      }

      return new SheetDailyLimitBinding((LinearLayout) rootView, bottomSheet, btnCloseSheet,
          btnUpdateNow, etAmount, progressBar, toolbar, txtUpdateLimitHeader);
    }
    // With etAmount and progressBar both absent, the etAmount check breaks first, so its name is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
