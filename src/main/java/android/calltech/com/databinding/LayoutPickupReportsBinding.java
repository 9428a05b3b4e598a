/*
 * Gives typed, non-null handles to the views of the layout_pickup_reports layout: a
 * MaterialCardView, a LinearLayout and fifteen TextViews, one title and two captions for each of
 * five days named One to Five. The inflate overloads inflate that layout and pass the root to
 * bind, and bind may also be called on a root inflated elsewhere. bind looks up all seventeen
 * children in turn and only then calls the private constructor, so a binding never exists with a
 * null field. The root has no named field of its own and is reached only through getRoot().
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class LayoutPickupReportsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first, so if the card is absent the error names it even when every text view is
   * absent too.
   */
  @NonNull
  public final MaterialCardView cardPickUpReport;

  @NonNull
  public final LinearLayout linReports;

  /**
   * The fifteen day fields come in Caption1, Caption2 and Title triples, declared and looked up
   * with the days in the order Five, Four, One, Three, Two rather than numerically.
   */
  @NonNull
  public final TextView txtDayFiveCaption1;

  @NonNull
  public final TextView txtDayFiveCaption2;

  @NonNull
  public final TextView txtDayFiveTitle;

  @NonNull
  public final TextView txtDayFourCaption1;

  @NonNull
  public final TextView txtDayFourCaption2;

  @NonNull
  public final TextView txtDayFourTitle;

  @NonNull
  public final TextView txtDayOneCaption1;

  @NonNull
  public final TextView txtDayOneCaption2;

  @NonNull
  public final TextView txtDayOneTitle;

  @NonNull
  public final TextView txtDayThreeCaption1;

  @NonNull
  public final TextView txtDayThreeCaption2;

  @NonNull
  public final TextView txtDayThreeTitle;

  @NonNull
  public final TextView txtDayTwoCaption1;

  @NonNull
  public final TextView txtDayTwoCaption2;

  @NonNull
  public final TextView txtDayTwoTitle;

  /**
   * Private, so instances only come from bind, which has already proved each argument non-null.
   */
  private LayoutPickupReportsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardPickUpReport, @NonNull LinearLayout linReports,
      @NonNull TextView txtDayFiveCaption1, @NonNull TextView txtDayFiveCaption2,
      @NonNull TextView txtDayFiveTitle, @NonNull TextView txtDayFourCaption1,
      @NonNull TextView txtDayFourCaption2, @NonNull TextView txtDayFourTitle,
      @NonNull TextView txtDayOneCaption1, @NonNull TextView txtDayOneCaption2,
      @NonNull TextView txtDayOneTitle, @NonNull TextView txtDayThreeCaption1,
      @NonNull TextView txtDayThreeCaption2, @NonNull TextView txtDayThreeTitle,
      @NonNull TextView txtDayTwoCaption1, @NonNull TextView txtDayTwoCaption2,
      @NonNull TextView txtDayTwoTitle) {
    this.rootView = rootView;
    this.cardPickUpReport = cardPickUpReport;
    this.linReports = linReports;
    this.txtDayFiveCaption1 = txtDayFiveCaption1;
    this.txtDayFiveCaption2 = txtDayFiveCaption2;
    this.txtDayFiveTitle = txtDayFiveTitle;
    this.txtDayFourCaption1 = txtDayFourCaption1;
    this.txtDayFourCaption2 = txtDayFourCaption2;
    this.txtDayFourTitle = txtDayFourTitle;
    this.txtDayOneCaption1 = txtDayOneCaption1;
    this.txtDayOneCaption2 = txtDayOneCaption2;
    this.txtDayOneTitle = txtDayOneTitle;
    this.txtDayThreeCaption1 = txtDayThreeCaption1;
    this.txtDayThreeCaption2 = txtDayThreeCaption2;
    this.txtDayThreeTitle = txtDayThreeTitle;
    this.txtDayTwoCaption1 = txtDayTwoCaption1;
    this.txtDayTwoCaption2 = txtDayTwoCaption2;
    this.txtDayTwoTitle = txtDayTwoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed as root by bind; this is the view to add to a screen, since
    // none of the public fields is the root.
    return rootView;
  }

  @NonNull
  public static LayoutPickupReportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflater builds no layout params for the root
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickupReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attachment is done below by hand, so the inflater never
    // attaches; parent still lets it create layout params for the root.
    View root = inflater.inflate(R.layout.layout_pickup_reports, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true; a null parent then throws NullPointerException before
      // bind is reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickupReportsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so leaving the block by break carries the id of the
    // first view not found.
    missingId: {
      id = R.id.cardPickUpReport;
      MaterialCardView cardPickUpReport = ViewBindings.findChildViewById(rootView, id);
      if (cardPickUpReport == null) {
        break missingId;
      }

      id = R.id.linReports;
      LinearLayout linReports = ViewBindings.findChildViewById(rootView, id);
      if (linReports == null) {
        break missingId;
      }

      id = R.id.txtDayFiveCaption1;
      TextView txtDayFiveCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFiveCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayFiveCaption2;
      TextView txtDayFiveCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFiveCaption2 == null) {
        break missingId;
      }

      id = R.id.txtDayFiveTitle;
      TextView txtDayFiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFiveTitle == null) {
        break missingId;
      }

      // Order decides which id is reported: if both txtDayFourTitle and txtDayOneCaption1 are
      // absent, the Four checks run first and the exception names txtDayFourTitle only.
      id = R.id.txtDayFourCaption1;
      TextView txtDayFourCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFourCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayFourCaption2;
      TextView txtDayFourCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFourCaption2 == null) {
        break missingId;
      }

      id = R.id.txtDayFourTitle;
      TextView txtDayFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFourTitle == null) {
        break missingId;
      }

      id = R.id.txtDayOneCaption1;
      TextView txtDayOneCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOneCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayOneCaption2;
      TextView txtDayOneCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOneCaption2 == null) {
        break missingId;
      }

      id = R.id.txtDayOneTitle;
      TextView txtDayOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOneTitle == null) {
        break missingId;
      }

      id = R.id.txtDayThreeCaption1;
      TextView txtDayThreeCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayThreeCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayThreeCaption2;
      TextView txtDayThreeCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayThreeCaption2 == null) {
        break missingId;
      }

      id = R.id.txtDayThreeTitle;
      TextView txtDayThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayThreeTitle == null) {
        break missingId;
      }

      id = R.id.txtDayTwoCaption1;
      TextView txtDayTwoCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayTwoCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayTwoCaption2;
      TextView txtDayTwoCaption2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayTwoCaption2 == null) {
        break missingId;
      }

      id = R.id.txtDayTwoTitle;
      TextView txtDayTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDayTwoTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type passes all lookups and
      // then throws ClassCastException.
      return new LayoutPickupReportsBinding((LinearLayout) rootView, cardPickUpReport, linReports,
          txtDayFiveCaption1, txtDayFiveCaption2, txtDayFiveTitle, txtDayFourCaption1,
          txtDayFourCaption2, txtDayFourTitle, txtDayOneCaption1, txtDayOneCaption2, txtDayOneTitle,
          txtDayThreeCaption1, txtDayThreeCaption2, txtDayThreeTitle, txtDayTwoCaption1,
          txtDayTwoCaption2, txtDayTwoTitle);
    }
    // getResourceName maps the stored int id to its resource name, so the message identifies the
    // absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
