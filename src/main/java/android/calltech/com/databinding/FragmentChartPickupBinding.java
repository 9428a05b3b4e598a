/*
 * Gives typed access to the pickup chart fragment layout: an MPAndroidChart LineChart, a
 * LinearLayout named linCustomAxis, a RelativeLayout named rlProgressBar, and seven Buttons, seven
 * TextView labels and seven LinearLayouts, each numbered One to Seven. inflate creates the
 * FrameLayout-rooted tree and passes it to bind, which can also be called with a root inflated
 * elsewhere. bind must find all twenty-four child views. It looks them up in the alphabetical
 * order of their field names and stops at the first missing one, throwing a NullPointerException
 * that names it.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;

public final class FragmentChartPickupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The seven buttons are declared in alphabetical rather than numeric order (Five, Four, One,
   * Seven, Six, Three, Two), and the constructor and bind follow that same order.
   */
  @NonNull
  public final Button btnFive;

  @NonNull
  public final Button btnFour;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnSeven;

  @NonNull
  public final Button btnSix;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTwo;

  /**
   * LineChart comes from the MPAndroidChart library, so chart data and styling go through its API
   * rather than through platform views.
   */
  @NonNull
  public final LineChart chartUIView;

  @NonNull
  public final TextView lblFive;

  @NonNull
  public final TextView lblFour;

  @NonNull
  public final TextView lblOne;

  @NonNull
  public final TextView lblSeven;

  @NonNull
  public final TextView lblSix;

  @NonNull
  public final TextView lblThree;

  @NonNull
  public final TextView lblTwo;

  @NonNull
  public final LinearLayout linCustomAxis;

  /**
   * Typed as a RelativeLayout, not a ProgressBar, so only RelativeLayout methods are available on
   * it without a cast.
   */
  @NonNull
  public final RelativeLayout rlProgressBar;

  @NonNull
  public final LinearLayout viewFive;

  @NonNull
  public final LinearLayout viewFour;

  @NonNull
  public final LinearLayout viewOne;

  @NonNull
  public final LinearLayout viewSeven;

  @NonNull
  public final LinearLayout viewSix;

  @NonNull
  public final LinearLayout viewThree;

  @NonNull
  public final LinearLayout viewTwo;

  /**
   * Takes the root plus twenty-four views in the same alphabetical order as the fields; only bind
   * calls it, after every lookup has returned non-null.
   */
  private FragmentChartPickupBinding(@NonNull FrameLayout rootView, @NonNull Button btnFive,
      @NonNull Button btnFour, @NonNull Button btnOne, @NonNull Button btnSeven,
      @NonNull Button btnSix, @NonNull Button btnThree, @NonNull Button btnTwo,
      @NonNull LineChart chartUIView, @NonNull TextView lblFive, @NonNull TextView lblFour,
      @NonNull TextView lblOne, @NonNull TextView lblSeven, @NonNull TextView lblSix,
      @NonNull TextView lblThree, @NonNull TextView lblTwo, @NonNull LinearLayout linCustomAxis,
      @NonNull RelativeLayout rlProgressBar, @NonNull LinearLayout viewFive,
      @NonNull LinearLayout viewFour, @NonNull LinearLayout viewOne,
      @NonNull LinearLayout viewSeven, @NonNull LinearLayout viewSix,
      @NonNull LinearLayout viewThree, @NonNull LinearLayout viewTwo) {
    this.rootView = rootView;
    this.btnFive = btnFive;
    this.btnFour = btnFour;
    this.btnOne = btnOne;
    this.btnSeven = btnSeven;
    this.btnSix = btnSix;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.chartUIView = chartUIView;
    this.lblFive = lblFive;
    this.lblFour = lblFour;
    this.lblOne = lblOne;
    this.lblSeven = lblSeven;
    this.lblSix = lblSix;
    this.lblThree = lblThree;
    this.lblTwo = lblTwo;
    this.linCustomAxis = linCustomAxis;
    this.rlProgressBar = rlProgressBar;
    this.viewFive = viewFive;
    this.viewFour = viewFour;
    this.viewOne = viewOne;
    this.viewSeven = viewSeven;
    this.viewSix = viewSix;
    this.viewThree = viewThree;
    this.viewTwo = viewTwo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent and its
    // own layout attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root rather than the parent;
    // attaching is then done by addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_chart_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartPickupBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each of the twenty-four lookups, so when a break leaves the
    // block it names the first missing view in alphabetical field order; for example, if btnTwo
    // and lblOne are both absent, btnTwo is checked first and is the one reported.
    missingId: {
      id = R.id.btnFive;
      Button btnFive = ViewBindings.findChildViewById(rootView, id);
      if (btnFive == null) {
        break missingId;
      }

      id = R.id.btnFour;
      Button btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btnOne;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btnSeven;
      Button btnSeven = ViewBindings.findChildViewById(rootView, id);
      if (btnSeven == null) {
        break missingId;
      }

      id = R.id.btnSix;
      Button btnSix = ViewBindings.findChildViewById(rootView, id);
      if (btnSix == null) {
        break missingId;
      }

      id = R.id.btnThree;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btnTwo;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      // The lookup is generic in its return type, so a view with this id that is not a LineChart
      // throws ClassCastException at this assignment rather than giving null.
      id = R.id.chartUIView;
      LineChart chartUIView = ViewBindings.findChildViewById(rootView, id);
      if (chartUIView == null) {
        break missingId;
      }

      id = R.id.lblFive;
      TextView lblFive = ViewBindings.findChildViewById(rootView, id);
      if (lblFive == null) {
        break missingId;
      }

      id = R.id.lblFour;
      TextView lblFour = ViewBindings.findChildViewById(rootView, id);
      if (lblFour == null) {
        break missingId;
      }

      id = R.id.lblOne;
      TextView lblOne = ViewBindings.findChildViewById(rootView, id);
      if (lblOne == null) {
        break missingId;
      }

      id = R.id.lblSeven;
      TextView lblSeven = ViewBindings.findChildViewById(rootView, id);
      if (lblSeven == null) {
        break missingId;
      }

      id = R.id.lblSix;
      TextView lblSix = ViewBindings.findChildViewById(rootView, id);
      if (lblSix == null) {
        break missingId;
      }

      id = R.id.lblThree;
      TextView lblThree = ViewBindings.findChildViewById(rootView, id);
      if (lblThree == null) {
        break missingId;
      }

      id = R.id.lblTwo;
      TextView lblTwo = ViewBindings.findChildViewById(rootView, id);
      if (lblTwo == null) {
        break missingId;
      }

      id = R.id.linCustomAxis;
      LinearLayout linCustomAxis = ViewBindings.findChildViewById(rootView, id);
      if (linCustomAxis == null) {
        break missingId;
      }

      id = R.id.rlProgressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      id = R.id.viewFive;
      LinearLayout viewFive = ViewBindings.findChildViewById(rootView, id);
      if (viewFive == null) {
        break missingId;
      }

      id = R.id.viewFour;
      LinearLayout viewFour = ViewBindings.findChildViewById(rootView, id);
      if (viewFour == null) {
        break missingId;
      }

      id = R.id.viewOne;
      LinearLayout viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.viewSeven;
      LinearLayout viewSeven = ViewBindings.findChildViewById(rootView, id);
      if (viewSeven == null) {
        break missingId;
      }

      id = R.id.viewSix;
      LinearLayout viewSix = ViewBindings.findChildViewById(rootView, id);
      if (viewSix == null) {
        break missingId;
      }

      id = R.id.viewThree;
      LinearLayout viewThree = ViewBindings.findChildViewById(rootView, id);
      if (viewThree == null) {
        break missingId;
      }

      id = R.id.viewTwo;
      LinearLayout viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a wrong root type
      // shows up here as ClassCastException rather than as a missing-view error.
      return new FragmentChartPickupBinding((FrameLayout) rootView, btnFive, btnFour, btnOne, btnSeven,
          btnSix, btnThree, btnTwo, chartUIView, lblFive, lblFour, lblOne, lblSeven, lblSix,
          lblThree, lblTwo, linCustomAxis, rlProgressBar, viewFive, viewFour, viewOne, viewSeven,
          viewSix, viewThree, viewTwo);
    }
    // getResourceName gives the package-qualified name of the failing id, in the form
    // package:id/entry (for example ending in id/viewSix), which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
