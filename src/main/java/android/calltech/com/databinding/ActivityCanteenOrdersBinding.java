/*
 * Binds the activity_canteen_orders layout: a toolbar with a header and back control, a
 * RecyclerView for orders, and an empty-state block with a title and body. Both inflate overloads
 * end in bind. bind looks up all seven children by id in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first id it could
 * not find. getRoot returns the LinearLayout that contains them all.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCanteenOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final LinearLayout linNoOrders;

  @NonNull
  public final RecyclerView rvCanteenOrders;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtNoOrdersBody;

  @NonNull
  public final TextView txtNoOrdersTitle;

  private ActivityCanteenOrdersBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
      @NonNull LinearLayout linNoOrders, @NonNull RecyclerView rvCanteenOrders,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtHeader,
      @NonNull TextView txtNoOrdersBody, @NonNull TextView txtNoOrdersTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.linNoOrders = linNoOrders;
    this.rvCanteenOrders = rvCanteenOrders;
    this.toolbar = toolbar;
    this.txtHeader = txtHeader;
    this.txtNoOrdersBody = txtNoOrdersBody;
    this.txtNoOrdersTitle = txtNoOrdersTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-specific layout params and stays
    // unattached until the caller places it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCanteenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params match it. Attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_canteen_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCanteenOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump straight to the error path while id still holds
    // the id that failed. For example, if txtHeader is absent, the four earlier views are found,
    // id equals R.id.txtHeader, and the message names that entry.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.linNoOrders;
      LinearLayout linNoOrders = ViewBindings.findChildViewById(rootView, id);
      if (linNoOrders == null) {
        break missingId;
      }

      id = R.id.rvCanteenOrders;
      RecyclerView rvCanteenOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvCanteenOrders == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtNoOrdersBody;
      TextView txtNoOrdersBody = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrdersBody == null) {
        break missingId;
      }

      id = R.id.txtNoOrdersTitle;
      TextView txtNoOrdersTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOrdersTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind receives a root of another
      // type, even if all seven children were found.
      return new ActivityCanteenOrdersBinding((LinearLayout) rootView, btnBack, linNoOrders,
          rvCanteenOrders, toolbar, txtHeader, txtNoOrdersBody, txtNoOrdersTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
