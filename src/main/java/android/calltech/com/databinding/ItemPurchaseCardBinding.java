/*
 * Inflates the item_purchase_card layout, or wraps a view already inflated from it, and resolves
 * its child views into final fields so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which checks every required view and builds the instance through the
 * private constructor. getRoot then hands back the outer LinearLayout for adding to a list or
 * container. An instance holds nothing beyond these references, and one exists only when every
 * lookup succeeded.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemPurchaseCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cvSchool;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching for an id, so it
   * is the LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout itemAddKidLayout;

  @NonNull
  public final RelativeLayout relCheckBox;

  @NonNull
  public final CircleImageView selectCheckBox;

  @NonNull
  public final CircleImageView selectTick;

  @NonNull
  public final CircleImageView selectTickGray;

  @NonNull
  public final TextView tvCardAmount;

  @NonNull
  public final TextView tvLastOrderStatus;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvVatCaption;

  @NonNull
  public final TextView tvstatus;

  private ItemPurchaseCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cvSchool,
      @NonNull LinearLayout itemAddKidLayout, @NonNull RelativeLayout relCheckBox,
      @NonNull CircleImageView selectCheckBox, @NonNull CircleImageView selectTick,
      @NonNull CircleImageView selectTickGray, @NonNull TextView tvCardAmount,
      @NonNull TextView tvLastOrderStatus, @NonNull TextView tvSchoolName,
      @NonNull TextView tvStudentName, @NonNull TextView tvVatCaption, @NonNull TextView tvstatus) {
    this.rootView = rootView;
    this.cvSchool = cvSchool;
    this.itemAddKidLayout = itemAddKidLayout;
    this.relCheckBox = relCheckBox;
    this.selectCheckBox = selectCheckBox;
    this.selectTick = selectTick;
    this.selectTickGray = selectTickGray;
    this.tvCardAmount = tvCardAmount;
    this.tvLastOrderStatus = tvLastOrderStatus;
    this.tvSchoolName = tvSchoolName;
    this.tvStudentName = tvStudentName;
    this.tvVatCaption = tvVatCaption;
    this.tvstatus = tvstatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container. Callers
    // attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, which is the
    // view bind needs. A parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_purchase_card, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseCardBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and control breaks
    // out of the block, the message below names exactly that view.
    int id;
    // Every failed lookup breaks to the end of this block, and only a full pass reaches the
    // return, so a partly bound instance never exists. Lookups run in field order and the first
    // missing view wins: if both relCheckBox and tvstatus are absent, the error names relCheckBox.
    missingId: {
      id = R.id.cvSchool;
      LinearLayout cvSchool = ViewBindings.findChildViewById(rootView, id);
      if (cvSchool == null) {
        break missingId;
      }

      // No id lookup here. ViewBindings.findChildViewById searches only the root's children and
      // their subtrees, so the root is taken by cast instead; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout itemAddKidLayout = (LinearLayout) rootView;

      id = R.id.relCheckBox;
      RelativeLayout relCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (relCheckBox == null) {
        break missingId;
      }

      id = R.id.selectCheckBox;
      CircleImageView selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.selectTick;
      CircleImageView selectTick = ViewBindings.findChildViewById(rootView, id);
      if (selectTick == null) {
        break missingId;
      }

      id = R.id.selectTickGray;
      CircleImageView selectTickGray = ViewBindings.findChildViewById(rootView, id);
      if (selectTickGray == null) {
        break missingId;
      }

      id = R.id.tvCardAmount;
      TextView tvCardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAmount == null) {
        break missingId;
      }

      id = R.id.tvLastOrderStatus;
      TextView tvLastOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvSchoolName;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      id = R.id.tvVatCaption;
      TextView tvVatCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvVatCaption == null) {
        break missingId;
      }

      id = R.id.tvstatus;
      TextView tvstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvstatus == null) {
        break missingId;
      }

      return new ItemPurchaseCardBinding((LinearLayout) rootView, cvSchool, itemAddKidLayout,
          relCheckBox, selectCheckBox, selectTick, selectTickGray, tvCardAmount, tvLastOrderStatus,
          tvSchoolName, tvStudentName, tvVatCaption, tvstatus);
    }
    // Turns the numeric id into its package:type/name resource name for the message, so a missing
    // tvCardAmount is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try block. A layout without
    // one of these ids fails here on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
