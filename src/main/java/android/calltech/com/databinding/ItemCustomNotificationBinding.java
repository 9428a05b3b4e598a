/*
 * Binds the item_custom_notification layout to typed fields: a CardView root, one Button and three
 * TextViews. Both inflate overloads hand the inflated view to bind. bind looks up the four
 * children in order and builds the object only when none is missing.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCustomNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSeen;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtNotificationSentOn;

  @NonNull
  public final TextView txtTitle;

  private ItemCustomNotificationBinding(@NonNull CardView rootView, @NonNull Button btnSeen,
      @NonNull TextView txtBody, @NonNull TextView txtNotificationSentOn,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnSeen = btnSeen;
    this.txtBody = txtBody;
    this.txtNotificationSentOn = txtNotificationSentOn;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from; the caller adds getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the view. The branch below does that,
    // and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_custom_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomNotificationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id left in id for the error below.
    int id;
    missingId: {
      // Lookups go btnSeen, txtBody, txtNotificationSentOn, txtTitle. The first absent one ends
      // the block, so later ones are not checked.
      id = R.id.btnSeen;
      Button btnSeen = ViewBindings.findChildViewById(rootView, id);
      if (btnSeen == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView txtBody = ViewBindings.findChildViewById(rootView, id);
      if (txtBody == null) {
        break missingId;
      }

      id = R.id.txtNotificationSentOn;
      TextView txtNotificationSentOn = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationSentOn == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all four lookups succeed, so a wrong root type
      // gives ClassCastException instead of the missing-view message.
      return new ItemCustomNotificationBinding((CardView) rootView, btnSeen, txtBody,
          txtNotificationSentOn, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
