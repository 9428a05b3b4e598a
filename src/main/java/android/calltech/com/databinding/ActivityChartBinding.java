/*
 * Ties the activity_chart layout to fifteen typed child views under a root RelativeLayout. inflate
 * builds the view tree and passes its root to bind. bind looks up each view by id in field order
 * and exits its labeled block at the first miss, so the error names only that one view. The
 * private constructor runs only when every lookup has succeeded, which is why all the public
 * fields can be marked @NonNull.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ActivityChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout FrameAnnounce;

  @NonNull
  public final FrameLayout FrameLeave;

  @NonNull
  public final FrameLayout FramePickUP;

  @NonNull
  public final FrameLayout FramePresent;

  /**
   * One of five MaterialButton fields, with btnPerWeek, btnPerMonth, btnPerSem and btnPerYear.
   * Each must be a MaterialButton in the layout, or the typed lookup in bind fails.
   */
  @NonNull
  public final MaterialButton btnAll;

  /**
   * Declared a plain Button, unlike the MaterialButton fields. Any Button subclass with this id
   * passes the lookup's cast.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final MaterialButton btnPerMonth;

  @NonNull
  public final MaterialButton btnPerSem;

  @NonNull
  public final MaterialButton btnPerWeek;

  @NonNull
  public final MaterialButton btnPerYear;

  @NonNull
  public final RelativeLayout rlProgressBar;

  /**
   * Declared a HorizontalScrollView despite the rl prefix that rlProgressBar also uses, so the
   * view with this id must be a HorizontalScrollView for bind to succeed.
   */
  @NonNull
  public final HorizontalScrollView rlRangeTabs;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes the root and the fifteen children in field order. The only caller is bind, which passes
   * only views it has already found.
   */
  private ActivityChartBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout FrameAnnounce, @NonNull FrameLayout FrameLeave,
      @NonNull FrameLayout FramePickUP, @NonNull FrameLayout FramePresent,
      @NonNull MaterialButton btnAll, @NonNull Button btnBack, @NonNull MaterialButton btnPerMonth,
      @NonNull MaterialButton btnPerSem, @NonNull MaterialButton btnPerWeek,
      @NonNull MaterialButton btnPerYear, @NonNull RelativeLayout rlProgressBar,
      @NonNull HorizontalScrollView rlRangeTabs, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.FrameAnnounce = FrameAnnounce;
    this.FrameLeave = FrameLeave;
    this.FramePickUP = FramePickUP;
    this.FramePresent = FramePresent;
    this.btnAll = btnAll;
    this.btnBack = btnBack;
    this.btnPerMonth = btnPerMonth;
    this.btnPerSem = btnPerSem;
    this.btnPerWeek = btnPerWeek;
    this.btnPerYear = btnPerYear;
    this.rlProgressBar = rlProgressBar;
    this.rlRangeTabs = rlRangeTabs;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call and is done by hand afterwards. A null parent
    // with attachToParent true therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when a required view is missing.
    int id;
    // id is overwritten before every lookup, so when a break leaves this block it still holds the
    // id that failed. If FrameLeave and toolbar are both absent, the message names FrameLeave
    // because it is tried first.
    missingId: {
      id = R.id.FrameAnnounce;
      FrameLayout FrameAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (FrameAnnounce == null) {
        break missingId;
      }

      id = R.id.FrameLeave;
      FrameLayout FrameLeave = ViewBindings.findChildViewById(rootView, id);
      if (FrameLeave == null) {
        break missingId;
      }

      id = R.id.FramePickUP;
      FrameLayout FramePickUP = ViewBindings.findChildViewById(rootView, id);
      if (FramePickUP == null) {
        break missingId;
      }

      id = R.id.FramePresent;
      FrameLayout FramePresent = ViewBindings.findChildViewById(rootView, id);
      if (FramePresent == null) {
        break missingId;
      }

      id = R.id.btnAll;
      // The generic lookup casts on assignment. A view with this id that is only a Button, not a
      // MaterialButton, throws ClassCastException instead of producing the missing-view message.
      MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnPerMonth;
      MaterialButton btnPerMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPerMonth == null) {
        break missingId;
      }

      id = R.id.btnPerSem;
      MaterialButton btnPerSem = ViewBindings.findChildViewById(rootView, id);
      if (btnPerSem == null) {
        break missingId;
      }

      id = R.id.btnPerWeek;
      MaterialButton btnPerWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnPerWeek == null) {
        break missingId;
      }

      id = R.id.btnPerYear;
      MaterialButton btnPerYear = ViewBindings.findChildViewById(rootView, id);
      if (btnPerYear == null) {
        break missingId;
      }

      id = R.id.rlProgressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.rlRangeTabs;
      HorizontalScrollView rlRangeTabs = ViewBindings.findChildViewById(rootView, id);
      if (rlRangeTabs == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      // toggleGroup is looked up on its own, like the buttons. bind does not check whether those
      // buttons sit inside this group.
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The Toolbar type here is the AppCompat widget. A platform Toolbar with this id would fail
      // the assignment's cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view given to bind is not a
      // RelativeLayout. It is reached only when all fifteen lookups succeeded.
      return new ActivityChartBinding((RelativeLayout) rootView, FrameAnnounce, FrameLeave,
          FramePickUP, FramePresent, btnAll, btnBack, btnPerMonth, btnPerSem, btnPerWeek, btnPerYear,
          rlProgressBar, rlRangeTabs, toggleGroup, toolbar, toolbarTitle);
    }
    // getResourceName turns the failed numeric id into package:id/entry form. A missing
    // rlRangeTabs, for example, gives a message ending in ":id/rlRangeTabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
