/*
 * Holds typed references to the views of the activity_no_purchase layout, whose top LinearLayout
 * also serves as the bottomSheet field. The inflate overloads create the tree and hand it to bind.
 * bind casts the root, then looks up seven children by id and builds the holder only when every
 * one is found. Otherwise it throws and names the first id it could not find.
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

public final class ActivityNoPurchaseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Always the same object as rootView, because bind stores the single cast root in both fields.
     * Changes made through either one affect one view.
     */
    @NonNull
    public final LinearLayout bottomSheet;

    @NonNull
    public final TextView btnBack;

    @NonNull
    public final ImageView imgNoPurchase;

    @NonNull
    public final LinearLayout linNoOrders;

    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final TextView txtNoOrdersBody;

    @NonNull
    public final TextView txtNoOrdersTitle;

    /**
     * Private, so instances come only from bind, where every argument has already been checked for
     * null.
     */
    private ActivityNoPurchaseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet,
            @NonNull TextView btnBack, @NonNull ImageView imgNoPurchase,
            @NonNull LinearLayout linNoOrders, @NonNull AppBarLayout toolbar,
            @NonNull TextView txtHeader, @NonNull TextView txtNoOrdersBody,
            @NonNull TextView txtNoOrdersTitle) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnBack = btnBack;
        this.imgNoPurchase = imgNoPurchase;
        this.linNoOrders = linNoOrders;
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

    /**
     * Calls the three-argument overload with no parent and no attaching, so the caller decides
     * where the root goes.
     */
    @NonNull
    public static ActivityNoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout params from it, while false keeps the
        // return value equal to the layout's root rather than the parent.
        View root = inflater.inflate(R.layout.activity_no_purchase, parent, false);
        // This path needs a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNoPurchaseBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        missingId: {
            // This cast runs before any id check. A root of another class therefore throws
            // ClassCastException before any lookup runs, and the cast result becomes bottomSheet.
            LinearLayout bottomSheet = (LinearLayout) rootView;
            // Each lookup records its id first, so a failed lookup leaves the id of that exact
            // view for the message at the end. Only the first absent view in this order is named.
            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.imgNoPurchase;
            ImageView imgNoPurchase = ViewBindings.findChildViewById(rootView, id);
            if (imgNoPurchase == null) {
                break missingId;
            }

            id = R.id.linNoOrders;
            LinearLayout linNoOrders = ViewBindings.findChildViewById(rootView, id);
            if (linNoOrders == null) {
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

            // The root appears twice in this call, once as rootView and once as bottomSheet, so
            // both fields point at one view.
            return new ActivityNoPurchaseBinding((LinearLayout) rootView, bottomSheet, btnBack,
                    imgNoPurchase, linNoOrders, toolbar, txtHeader, txtNoOrdersBody,
                    txtNoOrdersTitle);
        }
        // If the id cannot be resolved to a name, getResourceName throws
        // Resources.NotFoundException, and that exception is thrown here instead of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
