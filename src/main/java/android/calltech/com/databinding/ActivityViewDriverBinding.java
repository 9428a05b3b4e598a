/*
 * Collects typed references to the nine child views of the activity_view_driver layout under its
 * LinearLayout root. Inflation creates the tree, then bind checks each child id in a fixed order.
 * bind either returns a fully populated instance or throws with the name of the first id it did
 * not find.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityViewDriverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLinear;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etMobile;

  /**
   * Held as a TextView despite the img prefix, so image-specific ImageView methods are not
   * available on it.
   */
  @NonNull
  public final TextView imgBack;

  @NonNull
  public final RecyclerView rvAssignStudentList;

  @NonNull
  public final TextView txtOption;

  @NonNull
  public final TextView txtTitle;

  /**
   * Reachable only from bind, which guarantees each argument is non-null.
   */
  private ActivityViewDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLinear, @NonNull LottieAnimationView animationView,
      @NonNull CardView cardView, @NonNull EditText etFirstName, @NonNull EditText etMobile,
      @NonNull TextView imgBack, @NonNull RecyclerView rvAssignStudentList,
      @NonNull TextView txtOption, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.animationView = animationView;
    this.cardView = cardView;
    this.etFirstName = etFirstName;
    this.etMobile = etMobile;
    this.imgBack = imgBack;
    this.rvAssignStudentList = rvAssignStudentList;
    this.txtOption = txtOption;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned View as the layout's own root. When
    // attachToParent is true, a null parent makes addView fail.
    View root = inflater.inflate(R.layout.activity_view_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewDriverBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Because id is set just before each lookup, a break leaves it on the first absent view. For
    // example, with etMobile and txtOption both absent, etMobile is the one reported.
    missingId: {
      id = R.id.adLinear;
      LinearLayout adLinear = ViewBindings.findChildViewById(rootView, id);
      if (adLinear == null) {
        break missingId;
      }

      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imgBack;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvAssignStudentList;
      RecyclerView rvAssignStudentList = ViewBindings.findChildViewById(rootView, id);
      if (rvAssignStudentList == null) {
        break missingId;
      }

      id = R.id.txtOption;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityViewDriverBinding((LinearLayout) rootView, adLinear, animationView,
          cardView, etFirstName, etMobile, imgBack, rvAssignStudentList, txtOption, txtTitle);
    }
    // Resolves the id to its resource name for the message and throws instead of returning a
    // partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
