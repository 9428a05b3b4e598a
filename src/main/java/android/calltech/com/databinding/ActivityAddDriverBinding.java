/*
 * Turns the activity_add_driver layout into one object that holds direct references to its views.
 * inflate builds the view tree and passes its root to bind. bind finds twelve required children by
 * id and hands them, with the root, to the private constructor, which stores them in final fields.
 * Use inflate to build a new tree, or bind when a root has already been inflated. Either every
 * field ends up non-null or an exception is thrown, so callers can use the public fields and
 * getRoot without null checks.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityAddDriverBinding implements ViewBinding {
  /**
   * The root of the bound tree. It is the same object bind received, cast to LinearLayout, and it
   * is reached only through getRoot.
   */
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

  @NonNull
  public final EditText etSecondName;

  @NonNull
  public final EditText etThirdName;

  @NonNull
  public final TextView imgBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAssignStudentList;

  @NonNull
  public final TextView txtOption;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found. The constructor just stores the references.
   */
  private ActivityAddDriverBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLinear, @NonNull LottieAnimationView animationView,
      @NonNull CardView cardView, @NonNull EditText etFirstName, @NonNull EditText etMobile,
      @NonNull EditText etSecondName, @NonNull EditText etThirdName, @NonNull TextView imgBack,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvAssignStudentList,
      @NonNull TextView txtOption, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.adLinear = adLinear;
    this.animationView = animationView;
    this.cardView = cardView;
    this.etFirstName = etFirstName;
    this.etMobile = etMobile;
    this.etSecondName = etSecondName;
    this.etThirdName = etThirdName;
    this.imgBack = imgBack;
    this.progressBar = progressBar;
    this.rvAssignStudentList = rvAssignStudentList;
    this.txtOption = txtOption;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. If attachToParent is true, the root is added
   * afterwards with addView. Passing parent still lets the inflater build layout params suited to
   * that container. When attachToParent is true, parent must be non-null or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAddDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id currently being looked up. A break out of the labelled block therefore
   * leaves id pointing at the view that was not found. The root must be a LinearLayout, or the
   * cast in the final return throws ClassCastException.
   */
  @NonNull
  public static ActivityAddDriverBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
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

      id = R.id.etSecondName;
      EditText etSecondName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondName == null) {
        break missingId;
      }

      id = R.id.etThirdName;
      EditText etThirdName = ViewBindings.findChildViewById(rootView, id);
      if (etThirdName == null) {
        break missingId;
      }

      id = R.id.imgBack;
      TextView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only after all twelve lookups succeed. The cast is done here because bind accepts
      // any View.
      return new ActivityAddDriverBinding((LinearLayout) rootView, adLinear, animationView,
          cardView, etFirstName, etMobile, etSecondName, etThirdName, imgBack, progressBar,
          rvAssignStudentList, txtOption, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if
    // etMobile is absent, the loop breaks right after that lookup and the message names the
    // etMobile id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
