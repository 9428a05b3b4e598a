/*
 * Gives typed access to the views of the activity_no_balance layout: a back control, an image, a
 * body text, a toolbar area and a container. Either inflate method builds the tree and hands its
 * root to bind. bind treats the root itself as bottomSheet and requires five child ids, checked in
 * order. It throws on the first one missing, or returns a holder whose fields are final.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNoBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: this is the root view itself, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView imageNoBalance;

  @NonNull
  public final LinearLayout linNoWallet;

  /**
   * Holds an AppBarLayout despite its name. The lookup result is cast to AppBarLayout, so a plain
   * Toolbar under R.id.toolbar makes bind throw ClassCastException.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtNoBalanceBody;

  private ActivityNoBalanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView btnBack,
      @NonNull ImageView imageNoBalance, @NonNull LinearLayout linNoWallet,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtNoBalanceBody) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnBack = btnBack;
    this.imageNoBalance = imageNoBalance;
    this.linNoWallet = linNoWallet;
    this.toolbar = toolbar;
    this.txtNoBalanceBody = txtNoBalanceBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_no_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoBalanceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This cast runs before any lookup, so a layout whose root is not a LinearLayout fails with
      // ClassCastException even if all its ids are present.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Recording the id first means a null lookup breaks out with id naming btnBack. The same
      // pattern in each later step names whichever view is missing.
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageNoBalance;
      ImageView imageNoBalance = ViewBindings.findChildViewById(rootView, id);
      if (imageNoBalance == null) {
        break missingId;
      }

      id = R.id.linNoWallet;
      LinearLayout linNoWallet = ViewBindings.findChildViewById(rootView, id);
      if (linNoWallet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtNoBalanceBody;
      TextView txtNoBalanceBody = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBalanceBody == null) {
        break missingId;
      }

      return new ActivityNoBalanceBinding((LinearLayout) rootView, bottomSheet, btnBack,
          imageNoBalance, linNoWallet, toolbar, txtNoBalanceBody);
    }
    // Reached only through a break. getResourceName gives the resource name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
