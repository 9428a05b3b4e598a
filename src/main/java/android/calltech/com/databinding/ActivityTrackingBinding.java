/*
 * Gives typed, ready-made references to the views of the activity_tracking layout, so callers
 * avoid looking each one up. Both inflate methods build the tree from R.layout.activity_tracking
 * and pass its root to bind. bind looks up thirteen ids under that root and stops at the first one
 * it does not find. If all are found, it wraps them with the root LinearLayout in a new instance.
 * getRoot later returns that same root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;

public final class ActivityTrackingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a LinearLayout instead of the
   * plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAll;

  /**
   * Held as a TextView, not a MaterialButton like the other btn fields, so only TextView members
   * can be used here without a cast.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final MaterialButton btnPerMonth;

  @NonNull
  public final MaterialButton btnPerSem;

  @NonNull
  public final MaterialButton btnPerWeek;

  @NonNull
  public final MaterialButton btnPerYear;

  @NonNull
  public final MaterialCardView cardReport;

  @NonNull
  public final RelativeLayout linReports;

  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final RecyclerView rvTracking;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroup;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtAttendanceLog;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null.
   */
  private ActivityTrackingBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAll,
      @NonNull TextView btnBack, @NonNull MaterialButton btnPerMonth,
      @NonNull MaterialButton btnPerSem, @NonNull MaterialButton btnPerWeek,
      @NonNull MaterialButton btnPerYear, @NonNull MaterialCardView cardReport,
      @NonNull RelativeLayout linReports, @NonNull RelativeLayout relProgressView,
      @NonNull RecyclerView rvTracking, @NonNull MaterialButtonToggleGroup toggleGroup,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtAttendanceLog) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnBack = btnBack;
    this.btnPerMonth = btnPerMonth;
    this.btnPerSem = btnPerSem;
    this.btnPerWeek = btnPerWeek;
    this.btnPerYear = btnPerYear;
    this.cardReport = cardReport;
    this.linReports = linReports;
    this.relProgressView = relProgressView;
    this.rvTracking = rvTracking;
    this.toggleGroup = toggleGroup;
    this.toolbar = toolbar;
    this.txtAttendanceLog = txtAttendanceLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to take layout parameters from, and the
    // root comes back detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, and addView then
    // attaches it explicitly, so bind receives that root and not the parent. If attachToParent is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so on break it holds the first absent view in this order.
    // If both btnPerMonth and toolbar were absent, only btnPerMonth's name would be reported.
    missingId: {
      id = R.id.btnAll;
      MaterialButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.cardReport;
      MaterialCardView cardReport = ViewBindings.findChildViewById(rootView, id);
      if (cardReport == null) {
        break missingId;
      }

      id = R.id.linReports;
      RelativeLayout linReports = ViewBindings.findChildViewById(rootView, id);
      if (linReports == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.rvTracking;
      RecyclerView rvTracking = ViewBindings.findChildViewById(rootView, id);
      if (rvTracking == null) {
        break missingId;
      }

      id = R.id.toggleGroup;
      MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAttendanceLog;
      TextView txtAttendanceLog = ViewBindings.findChildViewById(rootView, id);
      if (txtAttendanceLog == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of any other type throws
      // ClassCastException here, even after every lookup has succeeded.
      return new ActivityTrackingBinding((LinearLayout) rootView, btnAll, btnBack, btnPerMonth,
          btnPerSem, btnPerWeek, btnPerYear, cardReport, linReports, relProgressView, rvTracking,
          toggleGroup, toolbar, txtAttendanceLog);
    }
    // Converts the numeric id into its resource name so the message names the view, then fails
    // instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
