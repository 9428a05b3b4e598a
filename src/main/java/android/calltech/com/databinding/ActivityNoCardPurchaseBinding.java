/*
 * Builds and holds typed references to the views of the activity_no_card_purchase layout. Either
 * inflate overload creates the view tree and passes it to bind, which finds each of the five
 * required children by id and creates the holder only when all are present. Callers that already
 * have the tree call bind directly. getRoot returns the top LinearLayout for setContentView or for
 * adding to a container.
 */
package android.calltech.com.databinding;

import android.calltech.com.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNoCardPurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView imageHeader;

    @NonNull
    public final RelativeLayout relProgressView;

    @NonNull
    public final TextView textTitle1;

    @NonNull
    public final AppBarLayout toolbar;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * every field is non-null.
     */
    private ActivityNoCardPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull ImageView imageHeader, @NonNull RelativeLayout relProgressView,
            @NonNull TextView textTitle1, @NonNull AppBarLayout toolbar) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageHeader = imageHeader;
        this.relProgressView = relProgressView;
        this.textTitle1 = textTitle1;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root gets no layout params from a container and stays detached.
     */
    @NonNull
    public static ActivityNoCardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoCardPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params are built from it. Attaching is done in the
        // next step, so the returned root is the layout's own view and not the parent.
        View root = inflater.inflate(R.layout.activity_no_card_purchase, parent, false);
        // When attachToParent is true, a non-null parent is needed here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoCardPurchaseBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        // Lookups run in field order, and the first null jumps past the return. So if several
        // views are absent, only the first one is reported.
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imageHeader;
            ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
            if (imageHeader == null) {
                break missingId;
            }

            id = R.id.relProgressView;
            RelativeLayout relProgressView = ViewBindings.findChildViewById(rootView, id);
            if (relProgressView == null) {
                break missingId;
            }

            id = R.id.textTitle1;
            TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (textTitle1 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityNoCardPurchaseBinding((LinearLayout) rootView, btnBack, imageHeader,
                    relProgressView, textTitle1, toolbar);
        }
        // Turns the numeric id into its package:type/entry name; a missing btnBack, for example,
        // gives a name ending in id/btnBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
