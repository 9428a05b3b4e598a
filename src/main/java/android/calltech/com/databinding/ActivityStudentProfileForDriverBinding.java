/*
 * Binds the activity_student_profile_for_driver layout to typed fields. These are text labels for
 * city, country code, grades, level, school name and section, a circular student picture, two
 * progress bars, a toolbar with a title, and back and remove controls. Control flows from inflate
 * to bind to the private constructor. bind needs all fourteen children present and the root to be
 * a RelativeLayout; otherwise it throws before any binding exists.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityStudentProfileForDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  /**
   * A RelativeLayout rather than a button widget; bind looks it up with exactly that type.
   */
  @NonNull
  public final RelativeLayout btnNationality;

  @NonNull
  public final TextView etCity;

  @NonNull
  public final TextView etCountryCode;

  @NonNull
  public final TextView etGrades;

  @NonNull
  public final TextView etLevel;

  @NonNull
  public final TextView etSchoolName;

  @NonNull
  public final TextView etSection;

  /**
   * gradesLoader and levelLoader sit alongside etGrades and etLevel; the binding only holds them,
   * and any showing or hiding happens outside this class.
   */
  @NonNull
  public final ProgressBar gradesLoader;

  @NonNull
  public final CircleImageView imgStudentPic;

  @NonNull
  public final ProgressBar levelLoader;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView txtRemoveStudent;

  /**
   * Takes the root plus fourteen children in the same order bind finds them; positions matter
   * because many arguments share the TextView type, and a swap would still compile.
   */
  private ActivityStudentProfileForDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBack, @NonNull RelativeLayout btnNationality, @NonNull TextView etCity,
      @NonNull TextView etCountryCode, @NonNull TextView etGrades, @NonNull TextView etLevel,
      @NonNull TextView etSchoolName, @NonNull TextView etSection,
      @NonNull ProgressBar gradesLoader, @NonNull CircleImageView imgStudentPic,
      @NonNull ProgressBar levelLoader, @NonNull AppBarLayout toolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView txtRemoveStudent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNationality = btnNationality;
    this.etCity = etCity;
    this.etCountryCode = etCountryCode;
    this.etGrades = etGrades;
    this.etLevel = etLevel;
    this.etSchoolName = etSchoolName;
    this.etSection = etSection;
    this.gradesLoader = gradesLoader;
    this.imgStudentPic = imgStudentPic;
    this.levelLoader = levelLoader;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.txtRemoveStudent = txtRemoveStudent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentProfileForDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentProfileForDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while declining attachment lets the inflater give the root layout parameters
    // from that parent; the addView below attaches it only if requested, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_student_profile_for_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentProfileForDriverBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks out of this block to the error path, so the constructor below runs
    // only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNationality;
      RelativeLayout btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextView etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCountryCode;
      TextView etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.etGrades;
      TextView etGrades = ViewBindings.findChildViewById(rootView, id);
      if (etGrades == null) {
        break missingId;
      }

      id = R.id.etLevel;
      TextView etLevel = ViewBindings.findChildViewById(rootView, id);
      if (etLevel == null) {
        break missingId;
      }

      id = R.id.etSchoolName;
      TextView etSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (etSchoolName == null) {
        break missingId;
      }

      id = R.id.etSection;
      TextView etSection = ViewBindings.findChildViewById(rootView, id);
      if (etSection == null) {
        break missingId;
      }

      id = R.id.gradesLoader;
      ProgressBar gradesLoader = ViewBindings.findChildViewById(rootView, id);
      if (gradesLoader == null) {
        break missingId;
      }

      id = R.id.imgStudentPic;
      // The generic lookup result is assigned to CircleImageView, so a view of another class under
      // this ID fails with ClassCastException at this assignment rather than taking the
      // missing-view path.
      CircleImageView imgStudentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPic == null) {
        break missingId;
      }

      id = R.id.levelLoader;
      ProgressBar levelLoader = ViewBindings.findChildViewById(rootView, id);
      if (levelLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.txtRemoveStudent;
      TextView txtRemoveStudent = ViewBindings.findChildViewById(rootView, id);
      if (txtRemoveStudent == null) {
        break missingId;
      }

      // Cast to RelativeLayout to match the declared root type; a layout with another root throws
      // ClassCastException here.
      return new ActivityStudentProfileForDriverBinding((RelativeLayout) rootView, btnBack,
          btnNationality, etCity, etCountryCode, etGrades, etLevel, etSchoolName, etSection,
          gradesLoader, imgStudentPic, levelLoader, toolbar, toolbarTitle, txtRemoveStudent);
    }
    // id holds the last ID tried; for example, if everything up to toolbar exists but toolbarTitle
    // does not, the message names toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
