/*
 * Ties the activity_student_school_profile layout to typed references for its toolbar, student
 * photo, text fields, loaders and update rows. Either inflate overload inflates the layout and
 * hands its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor, so a binding exists only when all seventeen views were found. A missing
 * view stops bind with a NullPointerException naming that id. Callers then read the public final
 * fields directly, and getRoot returns the same root view that bind received.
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

public final class ActivityStudentSchoolProfileBinding implements ViewBinding {
  /**
   * The root view passed to bind, typed as RelativeLayout because bind casts it to that class;
   * getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final RelativeLayout btnNationality;

  @NonNull
  public final TextView etAcademicNumber;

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

  @NonNull
  public final ProgressBar gradesLoader;

  @NonNull
  public final CircleImageView imgStudentPic;

  @NonNull
  public final ProgressBar levelLoader;

  @NonNull
  public final RelativeLayout relProgressView;

  @NonNull
  public final RelativeLayout studentContactUpdate;

  @NonNull
  public final RelativeLayout studentProfileUpdate;

  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so an instance can only come from bind, either directly or through inflate, which
   * means every argument has already been found in the layout.
   */
  private ActivityStudentSchoolProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBack, @NonNull RelativeLayout btnNationality,
      @NonNull TextView etAcademicNumber, @NonNull TextView etCity, @NonNull TextView etCountryCode,
      @NonNull TextView etGrades, @NonNull TextView etLevel, @NonNull TextView etSchoolName,
      @NonNull TextView etSection, @NonNull ProgressBar gradesLoader,
      @NonNull CircleImageView imgStudentPic, @NonNull ProgressBar levelLoader,
      @NonNull RelativeLayout relProgressView, @NonNull RelativeLayout studentContactUpdate,
      @NonNull RelativeLayout studentProfileUpdate, @NonNull AppBarLayout toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNationality = btnNationality;
    this.etAcademicNumber = etAcademicNumber;
    this.etCity = etCity;
    this.etCountryCode = etCountryCode;
    this.etGrades = etGrades;
    this.etLevel = etLevel;
    this.etSchoolName = etSchoolName;
    this.etSection = etSection;
    this.gradesLoader = gradesLoader;
    this.imgStudentPic = imgStudentPic;
    this.levelLoader = levelLoader;
    this.relProgressView = relProgressView;
    this.studentContactUpdate = studentContactUpdate;
    this.studentProfileUpdate = studentProfileUpdate;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, exactly as inflate(inflater, null, false) does, so
   * the root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityStudentSchoolProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentSchoolProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, so
    // bind receives the right view; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_student_school_profile, parent, false);
    // The root is attached by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout that holds every id checked below with a matching
   * view class; a root of another class fails at the final cast with ClassCastException.
   */
  @NonNull
  public static ActivityStudentSchoolProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the next id before looking it up, so when a null result breaks out, id
    // still holds the view that was absent. The checks run in field order, so only the first gap
    // is reported: if etCity and toolbar are both missing, the message names etCity.
    missingId: {
      id = R.id.btnBack;
      // The result is cast to the type of the variable it is assigned to, so a view that exists
      // under this id but has another class throws ClassCastException rather than being reported
      // as missing.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNationality;
      RelativeLayout btnNationality = ViewBindings.findChildViewById(rootView, id);
      if (btnNationality == null) {
        break missingId;
      }

      id = R.id.etAcademicNumber;
      TextView etAcademicNumber = ViewBindings.findChildViewById(rootView, id);
      if (etAcademicNumber == null) {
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
      CircleImageView imgStudentPic = ViewBindings.findChildViewById(rootView, id);
      if (imgStudentPic == null) {
        break missingId;
      }

      id = R.id.levelLoader;
      ProgressBar levelLoader = ViewBindings.findChildViewById(rootView, id);
      if (levelLoader == null) {
        break missingId;
      }

      id = R.id.relProgressView;
      RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
      if (relProgressView == null) {
        break missingId;
      }

      id = R.id.studentContactUpdate;
      RelativeLayout studentContactUpdate = ViewBindings.findChildViewById(rootView, id);
      if (studentContactUpdate == null) {
        break missingId;
      }

      id = R.id.studentProfileUpdate;
      RelativeLayout studentProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (studentProfileUpdate == null) {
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

      // Reached only when all seventeen lookups returned views, so the constructor never receives
      // null.
      return new ActivityStudentSchoolProfileBinding((RelativeLayout) rootView, btnBack,
          btnNationality, etAcademicNumber, etCity, etCountryCode, etGrades, etLevel, etSchoolName,
          etSection, gradesLoader, imgStudentPic, levelLoader, relProgressView, studentContactUpdate,
          studentProfileUpdate, toolbar, toolbarTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, and throws
    // Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; a layout that lacks any required view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
