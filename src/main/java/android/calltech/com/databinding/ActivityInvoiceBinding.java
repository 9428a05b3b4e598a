/*
 * Binds the invoice screen layout. inflate first builds the tree from the layout resource. bind
 * then finds the back text, the PDF viewer, the shimmer placeholder and the app bar under the
 * root, and stores them with the ConstraintLayout root. All four lookups must succeed, or bind
 * throws before any object is made.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * A view type from a PDF viewer library; bind finds it by id the same way as the platform
   * widgets.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * Held as an AppBarLayout although its id is toolbar. A view of another type under that id fails
   * the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final AppBarLayout toolbar;

  private ActivityInvoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull PDFView pdfView, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.pdfView = pdfView;
    this.shimmerView = shimmerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by hand below, so attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.shimmerView;
      ShimmerFrameLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ActivityInvoiceBinding((ConstraintLayout) rootView, btnBack, pdfView, shimmerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
