/*
 * Binds the evaluation screen layout to typed references. inflate creates the tree from the layout
 * resource and passes its root to bind. bind performs fourteen lookups under the root in a fixed
 * order and takes evalLayout from the root itself. The object is built only when every lookup
 * succeeds; otherwise the first failure ends bind with an exception naming that view, and no
 * partial binding is returned.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ActivityEvaluationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView back;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the root CoordinatorLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  @NonNull
  public final ImageView imgNoEvalImage;

  @NonNull
  public final RelativeLayout noEvaluation;

  @NonNull
  public final RelativeLayout picker;

  @NonNull
  public final RatingBar scoreOne;

  @NonNull
  public final RatingBar scoreThree;

  /**
   * Bound from R.id.scoretwo and spelled as that id is, unlike scoreOne and scoreThree.
   */
  @NonNull
  public final RatingBar scoretwo;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A placeholder view from the shimmer library, looked up by id like the platform widgets.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView txtEvaluatedBy;

  @NonNull
  public final TextView txtEvaluatedOn;

  @NonNull
  public final TextView txtSubjectName;

  @NonNull
  public final TextView txtWeek;

  /**
   * Takes references that are already resolved and checks none of them; it relies on the null
   * checks in bind.
   */
  private ActivityEvaluationBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView back,
      @NonNull CardView cardView, @NonNull CoordinatorLayout evalLayout,
      @NonNull ImageView imgNoEvalImage, @NonNull RelativeLayout noEvaluation,
      @NonNull RelativeLayout picker, @NonNull RatingBar scoreOne, @NonNull RatingBar scoreThree,
      @NonNull RatingBar scoretwo, @NonNull ScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TextView txtEvaluatedBy,
      @NonNull TextView txtEvaluatedOn, @NonNull TextView txtSubjectName,
      @NonNull TextView txtWeek) {
    this.rootView = rootView;
    this.back = back;
    this.cardView = cardView;
    this.evalLayout = evalLayout;
    this.imgNoEvalImage = imgNoEvalImage;
    this.noEvaluation = noEvaluation;
    this.picker = picker;
    this.scoreOne = scoreOne;
    this.scoreThree = scoreThree;
    this.scoretwo = scoretwo;
    this.scrollView = scrollView;
    this.shimmerView = shimmerView;
    this.txtEvaluatedBy = txtEvaluatedBy;
    this.txtEvaluatedOn = txtEvaluatedOn;
    this.txtSubjectName = txtSubjectName;
    this.txtWeek = txtWeek;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching happens by hand below, so attachToParent true
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Labelled block: each break skips the return and falls through to the error path below, with
    // id left at the lookup that failed.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No lookup and no id change: the root is reused as evalLayout, so this step can fail only
      // through the cast, with a ClassCastException.
      CoordinatorLayout evalLayout = (CoordinatorLayout) rootView;

      id = R.id.imgNoEvalImage;
      ImageView imgNoEvalImage = ViewBindings.findChildViewById(rootView, id);
      if (imgNoEvalImage == null) {
        break missingId;
      }

      id = R.id.noEvaluation;
      RelativeLayout noEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (noEvaluation == null) {
        break missingId;
      }

      id = R.id.picker;
      RelativeLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      // Lookup order decides which view is reported. If both scoreOne and txtWeek are missing,
      // only scoreOne is named, because the block exits at the first null.
      id = R.id.scoreOne;
      RatingBar scoreOne = ViewBindings.findChildViewById(rootView, id);
      if (scoreOne == null) {
        break missingId;
      }

      id = R.id.scoreThree;
      RatingBar scoreThree = ViewBindings.findChildViewById(rootView, id);
      if (scoreThree == null) {
        break missingId;
      }

      id = R.id.scoretwo;
      RatingBar scoretwo = ViewBindings.findChildViewById(rootView, id);
      if (scoretwo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.txtEvaluatedBy;
      TextView txtEvaluatedBy = ViewBindings.findChildViewById(rootView, id);
      if (txtEvaluatedBy == null) {
        break missingId;
      }

      id = R.id.txtEvaluatedOn;
      TextView txtEvaluatedOn = ViewBindings.findChildViewById(rootView, id);
      if (txtEvaluatedOn == null) {
        break missingId;
      }

      id = R.id.txtSubjectName;
      TextView txtSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubjectName == null) {
        break missingId;
      }

      id = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Views of the same type, such as the
      // three RatingBars, would still compile if two were swapped, so keep the order aligned with
      // the parameters.
      return new ActivityEvaluationBinding((CoordinatorLayout) rootView, back, cardView, evalLayout,
          imgNoEvalImage, noEvaluation, picker, scoreOne, scoreThree, scoretwo, scrollView,
          shimmerView, txtEvaluatedBy, txtEvaluatedOn, txtSubjectName, txtWeek);
    }
    // getResourceName turns the int id into its full resource name, so a missing txtWeek yields a
    // message ending in id/txtWeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
