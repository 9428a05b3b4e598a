/*
 * Holds typed references to the views of the activity_otpverification layout, whose root is a
 * RelativeLayout. The layout includes a Lottie animation, a back TextView, an EditText for the
 * code, a resend TextView, a Button, a ProgressBar and an AppBarLayout named toolbar. inflate
 * creates the tree and passes it to bind. bind looks up eight children in order and creates the
 * holder only if every one is found. The holder only stores the views; it reads no input, runs no
 * animation and shows no progress.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOtpverificationBinding implements ViewBinding {
    /**
     * A RelativeLayout here, unlike sibling layouts with a LinearLayout root. bind casts to this
     * class, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final Button btnWithdrawNow;

    @NonNull
    public final ProgressBar commonProgressBar;

    /**
     * The holder only exposes the EditText. Reading or checking the entered code is done by
     * whoever uses the binding.
     */
    @NonNull
    public final EditText etOtp;

    @NonNull
    public final TextView tbResendOTP;

    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final TextView txtLabelOtp;

    /**
     * Private, so the only source of instances is bind, after all eight views have been confirmed
     * non-null.
     */
    private ActivityOtpverificationBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView animationView, @NonNull TextView btnBack,
            @NonNull Button btnWithdrawNow, @NonNull ProgressBar commonProgressBar,
            @NonNull EditText etOtp, @NonNull TextView tbResendOTP,
            @NonNull AppBarLayout toolbar, @NonNull TextView txtLabelOtp) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.btnBack = btnBack;
        this.btnWithdrawNow = btnWithdrawNow;
        this.commonProgressBar = commonProgressBar;
        this.etOtp = etOtp;
        this.tbResendOTP = tbResendOTP;
        this.toolbar = toolbar;
        this.txtLabelOtp = txtLabelOtp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned RelativeLayout has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtpverificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built from it, and false makes the call
        // return the layout's root. Attaching is handled separately below.
        View root = inflater.inflate(R.layout.activity_otpverification, parent, false);
        // This branch calls addView on the parent, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtpverificationBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        // The labeled block holds the eight lookups. The first null breaks out with id still set
        // to that view. For example, if both etOtp and txtLabelOtp are absent, the message names
        // etOtp because it is checked earlier.
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnWithdrawNow;
            Button btnWithdrawNow = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawNow == null) {
                break missingId;
            }

            id = R.id.commonProgressBar;
            ProgressBar commonProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (commonProgressBar == null) {
                break missingId;
            }

            id = R.id.etOtp;
            EditText etOtp = ViewBindings.findChildViewById(rootView, id);
            if (etOtp == null) {
                break missingId;
            }

            id = R.id.tbResendOTP;
            TextView tbResendOTP = ViewBindings.findChildViewById(rootView, id);
            if (tbResendOTP == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtLabelOtp;
            TextView txtLabelOtp = ViewBindings.findChildViewById(rootView, id);
            if (txtLabelOtp == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup succeeds. A root of
            // another class throws ClassCastException here, not the missing-view exception.
            return new ActivityOtpverificationBinding((RelativeLayout) rootView, animationView,
                    btnBack, btnWithdrawNow, commonProgressBar, etOtp, tbResendOTP, toolbar,
                    txtLabelOtp);
        }
        // Converts the stored id to its package:type/entry name so the message identifies the
        // absent layout entry instead of showing a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
