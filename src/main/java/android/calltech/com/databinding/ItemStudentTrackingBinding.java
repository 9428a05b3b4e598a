/*
 * Inflates item_student_tracking, or wraps a view already inflated from it, and keeps final
 * references to its layouts, images, texts and card view so callers set content without repeated
 * lookups. The two inflate overloads delegate to bind. bind finds each child in turn, stops at the
 * first absent one and reports it by resource name, and otherwise hands all references to the
 * private constructor. The root LinearLayout appears twice: as rootView, returned by getRoot, and
 * as linTrackingLayout.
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

public final class ItemStudentTrackingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type drives the unchecked cast inside findChildViewById. If the view with this id
   * in the layout is of another class, the assignment in bind throws ClassCastException.
   */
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
   * Alias of rootView, set in bind by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout linTrackingLayout;

  @NonNull
  public final TextView trackingTime;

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

  private ItemStudentTrackingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnReports, @NonNull MaterialCardView cardPickUpReport,
      @NonNull ImageView imgAnnounce, @NonNull ImageView imgCheckIN, @NonNull ImageView imgCheckOut,
      @NonNull ImageView imgPickUp, @NonNull LinearLayout linReports,
      @NonNull LinearLayout linTrackingLayout, @NonNull TextView trackingTime,
      @NonNull TextView txtAnnouncements, @NonNull TextView txtCheckIN, @NonNull TextView txtCheckOut,
      @NonNull TextView txtDayFourCaption1, @NonNull TextView txtDayOneCaption1,
      @NonNull TextView txtDayThreeCaption1, @NonNull TextView txtDayTwoCaption1,
      @NonNull TextView txtPickUp) {
    this.rootView = rootView;
    this.btnReports = btnReports;
    this.cardPickUpReport = cardPickUpReport;
    this.imgAnnounce = imgAnnounce;
    this.imgCheckIN = imgCheckIN;
    this.imgCheckOut = imgCheckOut;
    this.imgPickUp = imgPickUp;
    this.linReports = linReports;
    this.linTrackingLayout = linTrackingLayout;
    this.trackingTime = trackingTime;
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
  public static ItemStudentTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // the root is not attached. Use the three-argument form to supply a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, as bind requires, instead of parent.
    View root = inflater.inflate(R.layout.item_student_tracking, parent, false);
    // Attaching happens here, after inflation. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentTrackingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the failure path below reads the id that just failed.
    int id;
    // Sixteen lookups run in declaration order. A break skips all later ones and goes straight to
    // the throw, so the constructor only ever receives non-null views.
    missingId: {
      id = R.id.btnReports;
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

      // Taken from the root by cast, not by id: findChildViewById only searches the root's
      // children and their subtrees, so it never returns rootView. Because of this,
      // linTrackingLayout and getRoot() refer to the same view.
      LinearLayout linTrackingLayout = (LinearLayout) rootView;

      id = R.id.trackingTime;
      TextView trackingTime = ViewBindings.findChildViewById(rootView, id);
      if (trackingTime == null) {
        break missingId;
      }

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

      // Day captions are looked up in the order Four, One, Three, Two. With several missing, the
      // error names the earliest in that order, e.g. txtDayFourCaption1 before txtDayOneCaption1.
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

      // Reached only after all sixteen lookups returned views, so every @NonNull field is set.
      return new ItemStudentTrackingBinding((LinearLayout) rootView, btnReports, cardPickUpReport,
          imgAnnounce, imgCheckIN, imgCheckOut, imgPickUp, linReports, linTrackingLayout,
          trackingTime, txtAnnouncements, txtCheckIN, txtCheckOut, txtDayFourCaption1,
          txtDayOneCaption1, txtDayThreeCaption1, txtDayTwoCaption1, txtPickUp);
    }
    // Runs only after a break. id is the failed lookup, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
