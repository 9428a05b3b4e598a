/*
 * Gives typed, non-null handles to the fourteen child views of the layout_school_time layout: four
 * Buttons, a MaterialCardView, five LinearLayouts and four TextViews. The inflate overloads
 * inflate that layout and hand the root to bind, and bind can also wrap a root inflated elsewhere.
 * bind finds every child in a fixed order before the private constructor runs, so a binding either
 * comes back complete or is never made. The root has no named field and is reached only through
 * getRoot().
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class LayoutSchoolTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout announceCard;

  @NonNull
  public final Button btnAnnounce;

  @NonNull
  public final Button btnBusTrack;

  @NonNull
  public final Button btnNotifyAgain;

  @NonNull
  public final Button btnPickUP;

  @NonNull
  public final LinearLayout busTrackCard;

  @NonNull
  public final MaterialCardView cardDismissalTime;

  @NonNull
  public final LinearLayout linDismissalStatus;

  @NonNull
  public final LinearLayout linTimer;

  @NonNull
  public final LinearLayout pickupCard;

  @NonNull
  public final TextView tvDismissalCaption;

  @NonNull
  public final TextView tvTimeStatus;

  @NonNull
  public final TextView txtDismissalFrom;

  @NonNull
  public final TextView txtTimeDiff;

  /**
   * Private, so every instance passes through bind, which has already shown each of the fourteen
   * views to be non-null.
   */
  private LayoutSchoolTimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout announceCard, @NonNull Button btnAnnounce, @NonNull Button btnBusTrack,
      @NonNull Button btnNotifyAgain, @NonNull Button btnPickUP, @NonNull LinearLayout busTrackCard,
      @NonNull MaterialCardView cardDismissalTime, @NonNull LinearLayout linDismissalStatus,
      @NonNull LinearLayout linTimer, @NonNull LinearLayout pickupCard,
      @NonNull TextView tvDismissalCaption, @NonNull TextView tvTimeStatus,
      @NonNull TextView txtDismissalFrom, @NonNull TextView txtTimeDiff) {
    this.rootView = rootView;
    this.announceCard = announceCard;
    this.btnAnnounce = btnAnnounce;
    this.btnBusTrack = btnBusTrack;
    this.btnNotifyAgain = btnNotifyAgain;
    this.btnPickUP = btnPickUP;
    this.busTrackCard = busTrackCard;
    this.cardDismissalTime = cardDismissalTime;
    this.linDismissalStatus = linDismissalStatus;
    this.linTimer = linTimer;
    this.pickupCard = pickupCard;
    this.tvDismissalCaption = tvDismissalCaption;
    this.tvTimeStatus = tvTimeStatus;
    this.txtDismissalFrom = txtDismissalFrom;
    this.txtTimeDiff = txtTimeDiff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind; it is the view to place in a container, as no public field
    // refers to it.
    return rootView;
  }

  @NonNull
  public static LayoutSchoolTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSchoolTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does it instead, so with
    // attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_school_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSchoolTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break exits with the id of the first view not found and
    // the later lookups are skipped.
    missingId: {
      id = R.id.announceCard;
      LinearLayout announceCard = ViewBindings.findChildViewById(rootView, id);
      if (announceCard == null) {
        break missingId;
      }

      id = R.id.btnAnnounce;
      Button btnAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnounce == null) {
        break missingId;
      }

      id = R.id.btnBusTrack;
      Button btnBusTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnBusTrack == null) {
        break missingId;
      }

      id = R.id.btnNotifyAgain;
      Button btnNotifyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifyAgain == null) {
        break missingId;
      }

      // Lookups follow field-name order, not screen order: if btnPickUP and linTimer are both
      // absent, btnPickUP is checked first and is the only one named.
      id = R.id.btnPickUP;
      Button btnPickUP = ViewBindings.findChildViewById(rootView, id);
      if (btnPickUP == null) {
        break missingId;
      }

      id = R.id.busTrackCard;
      LinearLayout busTrackCard = ViewBindings.findChildViewById(rootView, id);
      if (busTrackCard == null) {
        break missingId;
      }

      id = R.id.cardDismissalTime;
      MaterialCardView cardDismissalTime = ViewBindings.findChildViewById(rootView, id);
      if (cardDismissalTime == null) {
        break missingId;
      }

      id = R.id.linDismissalStatus;
      LinearLayout linDismissalStatus = ViewBindings.findChildViewById(rootView, id);
      if (linDismissalStatus == null) {
        break missingId;
      }

      id = R.id.linTimer;
      LinearLayout linTimer = ViewBindings.findChildViewById(rootView, id);
      if (linTimer == null) {
        break missingId;
      }

      id = R.id.pickupCard;
      LinearLayout pickupCard = ViewBindings.findChildViewById(rootView, id);
      if (pickupCard == null) {
        break missingId;
      }

      id = R.id.tvDismissalCaption;
      TextView tvDismissalCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvDismissalCaption == null) {
        break missingId;
      }

      id = R.id.tvTimeStatus;
      TextView tvTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStatus == null) {
        break missingId;
      }

      id = R.id.txtDismissalFrom;
      TextView txtDismissalFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtDismissalFrom == null) {
        break missingId;
      }

      id = R.id.txtTimeDiff;
      TextView txtTimeDiff = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeDiff == null) {
        break missingId;
      }

      // The cast on the root happens only after all fourteen lookups succeed, so a root of the
      // wrong type throws ClassCastException rather than the missing-view error.
      return new LayoutSchoolTimeBinding((LinearLayout) rootView, announceCard, btnAnnounce,
          btnBusTrack, btnNotifyAgain, btnPickUP, busTrackCard, cardDismissalTime,
          linDismissalStatus, linTimer, pickupCard, tvDismissalCaption, tvTimeStatus,
          txtDismissalFrom, txtTimeDiff);
    }
    // getResourceName turns the int into its resource name so the thrown message names the view,
    // such as txtTimeDiff, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
