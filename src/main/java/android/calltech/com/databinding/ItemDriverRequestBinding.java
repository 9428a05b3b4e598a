/*
 * Binds the item_driver_request layout to typed fields: the CardView root, also exposed as
 * cardView, plus two Buttons, a LinearLayout and three TextViews. The inflate overloads inflate
 * the layout and pass it to bind. bind finds the six children by id and builds the object only
 * when all exist; otherwise it throws with the first missing id's resource name.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDriverRequestBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  /**
   * The root itself, cast in bind, so cardView and getRoot() are the same object.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Looked up by R.id.cvSchool and typed LinearLayout, so the layout must place a LinearLayout at
   * that id.
   */
  @NonNull
  public final LinearLayout cvSchool;

  @NonNull
  public final TextView tvKidName;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvSchoolTime;

  private ItemDriverRequestBinding(@NonNull CardView rootView, @NonNull Button btnAccept,
      @NonNull Button btnDecline, @NonNull CardView cardView, @NonNull LinearLayout cvSchool,
      @NonNull TextView tvKidName, @NonNull TextView tvSchoolName, @NonNull TextView tvSchoolTime) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.cardView = cardView;
    this.cvSchool = cvSchool;
    this.tvKidName = tvKidName;
    this.tvSchoolName = tvSchoolName;
    this.tvSchoolTime = tvSchoolTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only shapes layout params. The addView below runs
    // only when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_driver_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverRequestBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      // This cast runs after the two button lookups. A non-CardView root lacking btnAccept or
      // btnDecline therefore reports the missing button first.
      CardView cardView = (CardView) rootView;

      id = R.id.cvSchool;
      LinearLayout cvSchool = ViewBindings.findChildViewById(rootView, id);
      if (cvSchool == null) {
        break missingId;
      }

      id = R.id.tvKidName;
      TextView tvKidName = ViewBindings.findChildViewById(rootView, id);
      if (tvKidName == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvSchoolTime;
      TextView tvSchoolTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolTime == null) {
        break missingId;
      }

      return new ItemDriverRequestBinding((CardView) rootView, btnAccept, btnDecline, cardView,
          cvSchool, tvKidName, tvSchoolName, tvSchoolTime);
    }
    // Example: if tvSchoolName is absent, id holds R.id.tvSchoolName when the block is left, and
    // tvSchoolTime is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
