/*
 * Gives typed access to the views of the fragment_utilities layout. Either inflate method builds
 * the view tree and passes its root to bind. Bind finds five child views by id in a fixed order,
 * casts the root to LinearLayout and hands all six references to the private constructor, and
 * getRoot later returns that root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout file named fragment_utilities.xml.
 * This class contains direct references to all views that have an ID in the layout
 * to use in code.
 */
public final class FragmentUtilitiesBinding implements ViewBinding {
  /**
   * A reference to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardCall, cardChat and cardHelp share the MaterialCardView type but come from three distinct
   * ids.
   */
  @NonNull
  public final MaterialCardView cardCall;

  @NonNull
  public final MaterialCardView cardChat;

  @NonNull
  public final MaterialCardView cardHelp;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar; the view under R.id.toolbar must be
   * that class or a subclass.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentUtilitiesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardCall, @NonNull MaterialCardView cardChat,
      @NonNull MaterialCardView cardHelp, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cardCall = cardCall;
    this.cardChat = cardChat;
    this.cardHelp = cardHelp;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUtilitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching: parent only supplies layout params, and the addView
    // call below does the attaching.
    View root = inflater.inflate(R.layout.fragment_utilities, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUtilitiesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break exits with id set to the failing lookup. The lookups stop at the first miss, so
    // with cardChat and toolbar both absent, the error names cardChat.
    missingId: {
      id = R.id.cardCall;
      MaterialCardView cardCall = ViewBindings.findChildViewById(rootView, id);
      if (cardCall == null) {
        break missingId;
      }

      id = R.id.cardChat;
      MaterialCardView cardChat = ViewBindings.findChildViewById(rootView, id);
      if (cardChat == null) {
        break missingId;
      }

      id = R.id.cardHelp;
      MaterialCardView cardHelp = ViewBindings.findChildViewById(rootView, id);
      if (cardHelp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found views; the cast needs a LinearLayout root, or it
      // throws ClassCastException.
      return new FragmentUtilitiesBinding((LinearLayout) rootView, cardCall, cardChat, cardHelp,
          toolbar, toolbarTitle);
    }
    // Builds the package:type/entry name of the failing id for the exception message, for example
    // Missing required view with ID: <package>:id/cardHelp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
