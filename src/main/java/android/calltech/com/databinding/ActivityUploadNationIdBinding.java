/*
 * Gives typed references to the views of the activity_upload_nation_id layout, with a
 * RelativeLayout as its root. The inflate overloads create the tree and hand its root to bind.
 * bind resolves thirteen child ids one after another and either builds an instance holding all of
 * them or throws naming the first id it could not find. Since instances come only from bind, every
 * public field is non-null once a caller has one.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityUploadNationIdBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers can use RelativeLayout members without
   * casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AddFreshImageView;

  /**
   * LottieAnimationView comes from the Lottie library, so inflating this layout requires that
   * library on the classpath.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView btnUploadNewId;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardId;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etNID;

  @NonNull
  public final ImageView imgSnapShot;

  @NonNull
  public final TextView imgUploadMessage;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private constructor, so every instance passes through bind's null checks first.
   */
  private ActivityUploadNationIdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AddFreshImageView, @NonNull LottieAnimationView animationView,
      @NonNull TextView btnUploadNewId, @NonNull TextView cancel, @NonNull CardView cardId,
      @NonNull CardView cardImage, @NonNull TextView done, @NonNull EditText etNID,
      @NonNull ImageView imgSnapShot, @NonNull TextView imgUploadMessage,
      @NonNull TextView textNote, @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.AddFreshImageView = AddFreshImageView;
    this.animationView = animationView;
    this.btnUploadNewId = btnUploadNewId;
    this.cancel = cancel;
    this.cardId = cardId;
    this.cardImage = cardImage;
    this.done = done;
    this.etNID = etNID;
    this.imgSnapShot = imgSnapShot;
    this.imgUploadMessage = imgUploadMessage;
    this.textNote = textNote;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadNationIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, which leaves the inflated root detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadNationIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root that bind
    // expects. Attaching, when asked for, is done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_nation_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadNationIdBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order decides which id gets reported. If cardId and txtTitle were both absent,
    // the break happens at cardId, so only that id's name reaches the exception.
    missingId: {
      id = R.id.AddFreshImageView;
      LinearLayout AddFreshImageView = ViewBindings.findChildViewById(rootView, id);
      if (AddFreshImageView == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnUploadNewId;
      TextView btnUploadNewId = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadNewId == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardId;
      CardView cardId = ViewBindings.findChildViewById(rootView, id);
      if (cardId == null) {
        break missingId;
      }

      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etNID;
      EditText etNID = ViewBindings.findChildViewById(rootView, id);
      if (etNID == null) {
        break missingId;
      }

      id = R.id.imgSnapShot;
      ImageView imgSnapShot = ViewBindings.findChildViewById(rootView, id);
      if (imgSnapShot == null) {
        break missingId;
      }

      id = R.id.imgUploadMessage;
      TextView imgUploadMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgUploadMessage == null) {
        break missingId;
      }

      id = R.id.textNote;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is given a view of
      // another type.
      return new ActivityUploadNationIdBinding((RelativeLayout) rootView, AddFreshImageView,
          animationView, btnUploadNewId, cancel, cardId, cardImage, done, etNID, imgSnapShot,
          imgUploadMessage, textNote, txtSubTitle, txtTitle);
    }
    // getResourceName gives a readable name such as package:id/name for the stored id, so the
    // error identifies the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
