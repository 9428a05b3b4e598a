/*
 * Binds the activity_bank_list layout, a RelativeLayout root holding three required children:
 * btnBack, rvBankNames and toolbar. inflate builds the tree and calls bind. bind either returns an
 * object with all three children set or throws a NullPointerException naming the first one it
 * could not find.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBankListBinding implements ViewBinding {
  /**
   * The root bind received, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RecyclerView rvBankNames;

  @NonNull
  public final AppBarLayout toolbar;

  private ActivityBankListBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnBack,
      @NonNull RecyclerView rvBankNames, @NonNull AppBarLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvBankNames = rvBankNames;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater. It is added manually when attachToParent is true,
   * which needs a non-null parent.
   */
  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnBack, rvBankNames, then toolbar. id keeps the id tried last, so a break leaves
   * it naming the first child that is missing.
   */
  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvBankNames;
      RecyclerView rvBankNames = ViewBindings.findChildViewById(rootView, id);
      if (rvBankNames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException
      // here.
      return new ActivityBankListBinding((RelativeLayout) rootView, btnBack, rvBankNames, toolbar);
    }
    // For example, if rvBankNames is missing, the loop breaks with id set to rvBankNames, and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
