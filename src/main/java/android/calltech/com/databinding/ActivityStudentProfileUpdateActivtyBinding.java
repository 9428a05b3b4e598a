/*
 * Binds the activity_student_profile_update_activty layout, rooted at a CoordinatorLayout, to
 * typed fields. They cover name inputs, a gender spinner, date-of-birth views, nationality and
 * country-code controls, progress views and a nested evaluation-picker sheet. inflate produces the
 * tree and hands its root to bind. bind resolves seventeen children by ID, reuses the root itself
 * as evalLayout, and wraps the included sheet in its own SheetEvaluationPickerBinding. The
 * constructor runs only after every lookup succeeds, so callers reach this screen's views and the
 * sheet's through one object.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityStudentProfileUpdateActivtyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar IdentityProgressView;

  @NonNull
  public final TextView btnAddId;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final RelativeLayout btnNationality;

  @NonNull
  public final TextView etCountryCode;

  /**
   * A LinearLayout container, distinct from the txtDob TextView; bind fetches both under separate
   * IDs.
   */
  @NonNull
  public final LinearLayout etDob;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etFourthName;

  @NonNull
  public final EditText etSecondName;

  @NonNull
  public final EditText etStudentName;

  /**
   * Not a looked-up child: bind assigns the root here, so evalLayout and getRoot() refer to the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout evalLayout;

  @NonNull
  public final LinearLayout linRecyclerView;

  @NonNull
  public final RelativeLayout relProgressView;

  /**
   * A nested binding object rather than a view, built by SheetEvaluationPickerBinding.bind from
   * the included sheet's root.
   */
  @NonNull
  public final SheetEvaluationPickerBinding sheetEvaluationPicker;

  @NonNull
  public final Spinner spnGender;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView txtDob;

  @NonNull
  public final TextView txtEmailError;

  /**
   * Argument order mirrors the field order; several arguments share the TextView and EditText
   * types, so a swap would compile and silently bind the wrong view.
   */
  private ActivityStudentProfileUpdateActivtyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar IdentityProgressView, @NonNull TextView btnAddId,
      @NonNull TextView btnBack, @NonNull TextView btnDone, @NonNull RelativeLayout btnNationality,
      @NonNull TextView etCountryCode, @NonNull LinearLayout etDob, @NonNull EditText etFirstName,
      @NonNull EditText etFourthName, @NonNull EditText etSecondName, @NonNull EditText etStudentName,
      @NonNull CoordinatorLayout evalLayout, @NonNull LinearLayout linRecyclerView,
      @NonNull RelativeLayout relProgressView,
      @NonNull SheetEvaluationPickerBinding sheetEvaluationPicker, @NonNull Spinner spnGender,
      @NonNull AppBarLayout toolbar, @NonNull TextView txtDob, @NonNull TextView txtEmailError) {
    this.rootView = rootView;
    this.IdentityProgressView = IdentityProgressView;
    this.btnAddId = btnAddId;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnNationality = btnNationality;
    this.etCountryCode = etCountryCode;
    this.etDob = etDob;
    this.etFirstName = etFirstName;
    this.etFourthName = etFourthName;
    this.etSecondName = etSecondName;
    this.etStudentName = etStudentName;
    this.evalLayout = evalLayout;
    this.linRecyclerView = linRecyclerView;
    this.relProgressView = relProgressView;
    this.sheetEvaluationPicker = sheetEvaluationPicker;
    this.spnGender = spnGender;
    this.toolbar = toolbar;
    this.txtDob = txtDob;
    this.txtEmailError = txtEmailError;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentProfileUpdateActivtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentProfileUpdateActivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining attachment lets the inflater give the root layout parameters
    // from that parent; the addView below attaches it only if requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_student_profile_update_activty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentProfileUpdateActivtyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks out of this block to the error path; only a full pass through all
    // lookups reaches the constructor.
    missingId: {
      id = R.id.IdentityProgressView;
      ProgressBar IdentityProgressView = ViewBindings.findChildViewById(rootView, id);
      if (IdentityProgressView == null) {
        break missingId;
      }

      id = R.id.btnAddId;
      TextView btnAddId = ViewBindings.findChildViewById(rootView, id);
      if (btnAddId == null) {
        break missingId;
      }

      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNationality;
      RelativeLayout btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.etCountryCode;
      TextView etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.etDob;
      LinearLayout etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etFourthName;
      EditText etFourthName = ViewBindings.findChildViewById(rootView, id);
      if (etFourthName == null) {
        break missingId;
      }

      id = R.id.etSecondName;
      EditText etSecondName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondName == null) {
        break missingId;
      }

      id = R.id.etStudentName;
      EditText etStudentName = ViewBindings.findChildViewById(rootView, id);
      if (etStudentName == null) {
        break missingId;
      }

      // Taken from the root by cast with no ID lookup or null check, so id keeps
      // R.id.etStudentName until the next assignment; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      CoordinatorLayout evalLayout = (CoordinatorLayout) rootView;

      id = R.id.linRecyclerView;
      LinearLayout linRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (linRecyclerView == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      // The included sheet is first found as a plain View so that a missing sheet is reported
      // through the same null check and ID message as every other child.
      id = R.id.sheet_evaluation_picker;
      View sheetEvaluationPicker = ViewBindings.findChildViewById(rootView, id);
      if (sheetEvaluationPicker == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so spnGender, toolbar, txtDob and txtEmailError are
      // checked only after the sheet has been bound.
      SheetEvaluationPickerBinding binding_sheetEvaluationPicker = SheetEvaluationPickerBinding.bind(sheetEvaluationPicker);

      id = R.id.spnGender;
      Spinner spnGender = ViewBindings.findChildViewById(rootView, id);
      if (spnGender == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDob;
      TextView txtDob = ViewBindings.findChildViewById(rootView, id);
      if (txtDob == null) {
        break missingId;
      }

      id = R.id.txtEmailError;
      TextView txtEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailError == null) {
        break missingId;
      }

      // The root is cast again to fill rootView, the same object already held in evalLayout.
      return new ActivityStudentProfileUpdateActivtyBinding((CoordinatorLayout) rootView,
          IdentityProgressView, btnAddId, btnBack, btnDone, btnNationality, etCountryCode, etDob,
          etFirstName, etFourthName, etSecondName, etStudentName, evalLayout, linRecyclerView,
          relProgressView, binding_sheetEvaluationPicker, spnGender, toolbar, txtDob, txtEmailError);
    }
    // For example, if every view up to relProgressView exists but sheet_evaluation_picker does
    // not, id still equals R.id.sheet_evaluation_picker here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
