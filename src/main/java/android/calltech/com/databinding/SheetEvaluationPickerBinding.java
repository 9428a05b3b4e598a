/*
 * Wraps the inflated picker sheet, whose LinearLayout root doubles as bottomSheet, beside a close
 * button and a list. inflate passes the view to bind. bind casts the root, then requires close and
 * listPicker in that order, and builds the instance through the private constructor.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.sheet_evaluation_picker, the bottom sheet that picks an identity type: a
 * list and a close button.
 */
public final class SheetEvaluationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button close;

  @NonNull
  public final ListView listPicker;

  /**
   * Only bind calls this, passing rootView as both root and bottomSheet.
   */
  private SheetEvaluationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button close, @NonNull ListView listPicker) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.close = close;
    this.listPicker = listPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetEvaluationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetEvaluationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_evaluation_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetEvaluationPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.listPicker;
      ListView listPicker = ViewBindings.findChildViewById(rootView, id);
      if (listPicker == null) {
        break missingId;
      }

      return new SheetEvaluationPickerBinding((LinearLayout) rootView, bottomSheet, close,
          listPicker);
    }
    // Only a break reaches here, with id set to the absent view, close or listPicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
