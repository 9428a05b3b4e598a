/*
 * Wraps the layout_tracking resource in a holder with one final field per view: a LinearLayout
 * root, four image views, eight text views, a card and two inner linear layouts. inflate builds
 * the tree without attaching it, attaches it only when asked, and then runs bind, which does all
 * the lookup work. bind checks the fifteen looked-up children one by one in declaration order and
 * fails on the first absent id, so a returned binding never carries a null field.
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

import com.google.android.material.card.MaterialCardView;

public final class LayoutTrackingBinding implements ViewBinding {
  /**
   * Root of the inflated tree and what getRoot returns; the same object is also stored in
   * linTrackingLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnReports;

  @NonNull
  public final MaterialCardView cardPickUpReport;

  @NonNull
  public final ImageView imgAnnounce;

  @NonNull
  public final ImageView imgCheckIN;

  @NonNull
  public final ImageView imgCheckOut;

  @NonNull
  public final ImageView imgPickUp;

  @NonNull
  public final LinearLayout linReports;

  /**
   * Not looked up by id: bind sets it to the root view, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout linTrackingLayout;

  @NonNull
  public final TextView txtAnnouncements;

  @NonNull
  public final TextView txtCheckIN;

  @NonNull
  public final TextView txtCheckOut;

  @NonNull
  public final TextView txtDayFourCaption1;

  @NonNull
  public final TextView txtDayOneCaption1;

  @NonNull
  public final TextView txtDayThreeCaption1;

  @NonNull
  public final TextView txtDayTwoCaption1;

  @NonNull
  public final TextView txtPickUp;

  private LayoutTrackingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnReports,
      @NonNull MaterialCardView cardPickUpReport, @NonNull ImageView imgAnnounce,
      @NonNull ImageView imgCheckIN, @NonNull ImageView imgCheckOut, @NonNull ImageView imgPickUp,
      @NonNull LinearLayout linReports, @NonNull LinearLayout linTrackingLayout,
      @NonNull TextView txtAnnouncements, @NonNull TextView txtCheckIN,
      @NonNull TextView txtCheckOut, @NonNull TextView txtDayFourCaption1,
      @NonNull TextView txtDayOneCaption1, @NonNull TextView txtDayThreeCaption1,
      @NonNull TextView txtDayTwoCaption1, @NonNull TextView txtPickUp) {
    this.rootView = rootView;
    this.btnReports = btnReports;
    this.cardPickUpReport = cardPickUpReport;
    this.imgAnnounce = imgAnnounce;
    this.imgCheckIN = imgCheckIN;
    this.imgCheckOut = imgCheckOut;
    this.imgPickUp = imgPickUp;
    this.linReports = linReports;
    this.linTrackingLayout = linTrackingLayout;
    this.txtAnnouncements = txtAnnouncements;
    this.txtCheckIN = txtCheckIN;
    this.txtCheckOut = txtCheckOut;
    this.txtDayFourCaption1 = txtDayFourCaption1;
    this.txtDayOneCaption1 = txtDayOneCaption1;
    this.txtDayThreeCaption1 = txtDayThreeCaption1;
    this.txtDayTwoCaption1 = txtDayTwoCaption1;
    this.txtPickUp = txtPickUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and nothing attached, so the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.layout_tracking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrackingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path; reaching the
    // return inside it means all fifteen views were found.
    missingId: {
      id = R.id.btnReports;
      // The result is cast to the declared type at the assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the missing-id path.
      LinearLayout btnReports = ViewBindings.findChildViewById(rootView, id);
      if (btnReports == null) {
        break missingId;
      }

      id = R.id.cardPickUpReport;
      MaterialCardView cardPickUpReport = ViewBindings.findChildViewById(rootView, id);
      if (cardPickUpReport == null) {
        break missingId;
      }

      id = R.id.imgAnnounce;
      ImageView imgAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (imgAnnounce == null) {
        break missingId;
      }

      id = R.id.imgCheckIN;
      ImageView imgCheckIN = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckIN == null) {
        break missingId;
      }

      id = R.id.imgCheckOut;
      ImageView imgCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (imgCheckOut == null) {
        break missingId;
      }

      id = R.id.imgPickUp;
      ImageView imgPickUp = ViewBindings.findChildViewById(rootView, id);
      if (imgPickUp == null) {
        break missingId;
      }

      id = R.id.linReports;
      LinearLayout linReports = ViewBindings.findChildViewById(rootView, id);
      if (linReports == null) {
        break missingId;
      }

      // The root is taken as this field without a lookup, so id is left at the previous lookup's
      // value; that does no harm because no break can follow before id is reassigned.
      LinearLayout linTrackingLayout = (LinearLayout) rootView;

      id = R.id.txtAnnouncements;
      TextView txtAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (txtAnnouncements == null) {
        break missingId;
      }

      id = R.id.txtCheckIN;
      TextView txtCheckIN = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckIN == null) {
        break missingId;
      }

      id = R.id.txtCheckOut;
      TextView txtCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckOut == null) {
        break missingId;
      }

      id = R.id.txtDayFourCaption1;
      TextView txtDayFourCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayFourCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayOneCaption1;
      TextView txtDayOneCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOneCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayThreeCaption1;
      TextView txtDayThreeCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayThreeCaption1 == null) {
        break missingId;
      }

      id = R.id.txtDayTwoCaption1;
      TextView txtDayTwoCaption1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDayTwoCaption1 == null) {
        break missingId;
      }

      id = R.id.txtPickUp;
      TextView txtPickUp = ViewBindings.findChildViewById(rootView, id);
      if (txtPickUp == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the same object also fills
      // linTrackingLayout.
      return new LayoutTrackingBinding((LinearLayout) rootView, btnReports, cardPickUpReport,
          imgAnnounce, imgCheckIN, imgCheckOut, imgPickUp, linReports, linTrackingLayout,
          txtAnnouncements, txtCheckIN, txtCheckOut, txtDayFourCaption1, txtDayOneCaption1,
          txtDayThreeCaption1, txtDayTwoCaption1, txtPickUp);
    }
    // id still holds the value set just before the failed lookup, so with both txtCheckIN and
    // txtPickUp absent the message names txtCheckIN, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
