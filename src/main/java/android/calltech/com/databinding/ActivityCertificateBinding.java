/*
 * Binds the activity_certificate layout, whose CoordinatorLayout root holds a back control, a PDF
 * viewer, a shimmer placeholder, a scroll view, a picker, a title text, and a no-evaluation panel
 * with an image. The inflate overloads create the tree and hand it to bind. bind searches eight
 * children by id in a fixed order and takes the ninth, evalLayout, from the root itself. If any
 * search returns null, bind throws a NullPointerException naming that id instead of building a
 * partial binding.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityCertificateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView back;

  /**
   * Refers to the same object as rootView, because bind assigns the root here instead of finding a
   * child with this id.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  @NonNull
  public final ImageView imgNoEvalImage;

  @NonNull
  public final RelativeLayout noEvaluation;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout picker;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  @NonNull
  public final TextView txtCertificates;

  /**
   * Private, so instances exist only after bind has confirmed that all ten references are
   * non-null.
   */
  private ActivityCertificateBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView back,
      @NonNull CoordinatorLayout evalLayout, @NonNull ImageView imgNoEvalImage,
      @NonNull RelativeLayout noEvaluation, @NonNull PDFView pdfView,
      @NonNull RelativeLayout picker, @NonNull ScrollView scrollView,
      @NonNull ShimmerFrameLayout shimmerView, @NonNull TextView txtCertificates) {
    this.rootView = rootView;
    this.back = back;
    this.evalLayout = evalLayout;
    this.imgNoEvalImage = imgNoEvalImage;
    this.noEvaluation = noEvaluation;
    this.pdfView = pdfView;
    this.picker = picker;
    this.scrollView = scrollView;
    this.shimmerView = shimmerView;
    this.txtCertificates = txtCertificates;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-derived layout params, for callers such as
    // setContentView that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. When attachToParent is true, addView below
    // needs that parent to be non-null.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes id first, so the break leaves it naming the failing view. For example, if
    // pdfView is missing, back, imgNoEvalImage and noEvaluation are found, and the error names
    // pdfView while picker and later views go unchecked.
    missingId: {
      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // This cast runs after the back lookup, so a root that is not a CoordinatorLayout fails here
      // with ClassCastException, not the missing-view error.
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

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.picker;
      RelativeLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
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

      id = R.id.txtCertificates;
      TextView txtCertificates = ViewBindings.findChildViewById(rootView, id);
      if (txtCertificates == null) {
        break missingId;
      }

      // The second cast of the same root cannot fail once the earlier evalLayout cast has passed.
      return new ActivityCertificateBinding((CoordinatorLayout) rootView, back, evalLayout,
          imgNoEvalImage, noEvaluation, pdfView, picker, scrollView, shimmerView, txtCertificates);
    }
    // Only reached through a break, so id is the first unresolved view, and getResourceName turns
    // it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
