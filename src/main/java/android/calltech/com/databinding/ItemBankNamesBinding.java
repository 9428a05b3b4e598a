package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout file named item_bank_names.xml.
 * This class contains direct references to all views that have an ID in the layout
 * to use in code.
 */
public final class ItemBankNamesBinding implements ViewBinding {
  /**
   * A reference to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root view. bind assigns it from rootView rather than by lookup.
   */
  @NonNull
  public final LinearLayout linBankName;

  @NonNull
  public final TextView txtBankName;

  private ItemBankNamesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linBankName,
      @NonNull TextView txtBankName) {
    this.rootView = rootView;
    this.linBankName = linBankName;
    this.txtBankName = txtBankName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankNamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent resolves the root's layout_ attributes against it. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bank_names, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankNamesBinding bind(@NonNull View rootView) {
    // The root view itself is linBankName.
    LinearLayout linBankName = (LinearLayout) rootView;

    // The root cast above runs before this lookup. A root that is not a LinearLayout fails with
    // ClassCastException before a missing txtBankName could be reported.
    int id;
    missingId: {
      id = R.id.txtBankName;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as linBankName.
      return new ItemBankNamesBinding((LinearLayout) rootView, linBankName, txtBankName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
