/*
 * Inflates item_select_identity, or wraps a view already inflated from it, and exposes an
 * EditText, two TextViews and a LinearLayout beneath a RelativeLayout root. Both inflate overloads
 * end in bind, which resolves the views in order and builds the object only if all are present;
 * otherwise it throws, naming the first missing id.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectIdentityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnNationality;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final TextView idType;

  @NonNull
  public final TextView txtError;

  private ItemSelectIdentityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnNationality, @NonNull EditText etIdNumber, @NonNull TextView idType,
      @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnNationality = btnNationality;
    this.etIdNumber = etIdNumber;
    this.idType = idType;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind casts to RelativeLayout.
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_select_identity, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss. If etIdNumber is missing, id still holds R.id.etIdNumber
    // when the break lands below, and idType and txtError are never searched.
    missingId: {
      id = R.id.btnNationality;
      LinearLayout btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.etIdNumber;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.idType;
      TextView idType = ViewBindings.findChildViewById(rootView, id);
      if (idType == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ItemSelectIdentityBinding((RelativeLayout) rootView, btnNationality, etIdNumber,
          idType, txtError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
