/*
 * Ties the lateness chart layout's views to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the seventeen required children by id and either returns a
 * binding holding them all or throws naming the first id that is absent. The fields are final and
 * set once in the private constructor, so a binding comes only from inflate or bind. getRoot
 * returns the FrameLayout root, and the seven buttons and seven labels are separate fields rather
 * than a list, so callers address each by name.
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

/**
 * Binding for R.layout.fragment_chart_lateness, the lateness chart: the line chart, its custom
 * axis row of seven buttons and seven labels, and a progress view.
 */
public final class FragmentChartLatenessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final RelativeLayout rlProgressBar;

  /**
   * Parameters come in the same order as the lookups in bind, alphabetical by id, not in the order
   * the views appear on screen.
   */
  private FragmentChartLatenessBinding(@NonNull FrameLayout rootView, @NonNull Button btnFive,
      @NonNull Button btnFour, @NonNull Button btnOne, @NonNull Button btnSeven,
      @NonNull Button btnSix, @NonNull Button btnThree, @NonNull Button btnTwo,
      @NonNull LineChart chartUIView, @NonNull TextView lblFive, @NonNull TextView lblFour,
      @NonNull TextView lblOne, @NonNull TextView lblSeven, @NonNull TextView lblSix,
      @NonNull TextView lblThree, @NonNull TextView lblTwo, @NonNull LinearLayout linCustomAxis,
      @NonNull RelativeLayout rlProgressBar) {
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChartLatenessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a parent, which matters when
    // it is later placed into a fragment container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChartLatenessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns this layout's root rather
    // than the parent; the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_chart_lateness, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChartLatenessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id holding the
    // id that was not found.
    missingId: {
      // Lookups go alphabetically by id, so when both btnTwo and lblOne are missing, btnTwo is the
      // one reported.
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

      id = R.id.chartUIView;
      // The declared type is taken on trust: a view with this id that is not a LineChart fails
      // with ClassCastException at this assignment rather than with the missing-view message.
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
      // linCustomAxis is looked up by its own id like the buttons and labels, and the binding does
      // not record which of them sit inside it.
      LinearLayout linCustomAxis = ViewBindings.findChildViewById(rootView, id);
      if (linCustomAxis == null) {
        break missingId;
      }

      id = R.id.rlProgressBar;
      RelativeLayout rlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rlProgressBar == null) {
        break missingId;
      }

      // All seventeen children were found, so every field of the binding is non-null.
      return new FragmentChartLatenessBinding((FrameLayout) rootView, btnFive, btnFour, btnOne,
          btnSeven, btnSix, btnThree, btnTwo, chartUIView, lblFive, lblFour, lblOne, lblSeven,
          lblSix, lblThree, lblTwo, linCustomAxis, rlProgressBar);
    }
    // getResourceName gives the full name, e.g. "android.calltech.com:id/lblSeven", which the
    // message below names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
