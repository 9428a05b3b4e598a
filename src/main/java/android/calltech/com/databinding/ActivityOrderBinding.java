/*
 * Holds typed references to the views of the activity_order layout: two RecyclerViews, a cart
 * RelativeLayout with quantity and total-price texts, a cancel image, and a Toolbar with title and
 * caption texts. The inflate overloads create the tree and pass it to bind. bind looks up nine
 * children in field order, and a single missing one stops construction with an exception that
 * names it. The class sets no adapters, listeners or text, so filling the lists and labels is left
 * to the code that uses the holder.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    /**
     * Typed as RelativeLayout here. Changing the layout element to a different class means
     * changing this field, the constructor and the lookup in bind together.
     */
    @NonNull
    public final RelativeLayout relCart;

    /**
     * Two RecyclerViews in one layout. Each needs its own adapter and layout manager from the
     * caller, since this holder sets neither.
     */
    @NonNull
    public final RecyclerView rvCategories;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView txtOrderCaption;

    @NonNull
    public final TextView txtQuantity;

    @NonNull
    public final TextView txtTotalPrice;

    /**
     * Private, so every instance comes from bind with all nine references already checked for
     * null.
     */
    private ActivityOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCancel,
            @NonNull RelativeLayout relCart, @NonNull RecyclerView rvCategories,
            @NonNull RecyclerView rvProducts, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull TextView txtOrderCaption,
            @NonNull TextView txtQuantity, @NonNull TextView txtTotalPrice) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.relCart = relCart;
        this.rvCategories = rvCategories;
        this.rvProducts = rvProducts;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.txtOrderCaption = txtOrderCaption;
        this.txtQuantity = txtQuantity;
        this.txtTotalPrice = txtTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so layout params are built from it, and false keeps the
        // returned view equal to the layout's root. The next step does the attaching when asked.
        View root = inflater.inflate(R.layout.activity_order, parent, false);
        // If attachToParent is true, the parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        // The lookups below run in a fixed order. As soon as one returns null, the break leaves
        // the block with id still set to that view. For example, if both rvProducts and
        // txtQuantity were absent, rvProducts would be reported because it is checked first.
        missingId: {
            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.relCart;
            RelativeLayout relCart = ViewBindings.findChildViewById(rootView, id);
            if (relCart == null) {
                break missingId;
            }

            id = R.id.rvCategories;
            RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
            if (rvCategories == null) {
                break missingId;
            }

            id = R.id.rvProducts;
            RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
            if (rvProducts == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.txtOrderCaption;
            TextView txtOrderCaption = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderCaption == null) {
                break missingId;
            }

            id = R.id.txtQuantity;
            TextView txtQuantity = ViewBindings.findChildViewById(rootView, id);
            if (txtQuantity == null) {
                break missingId;
            }

            id = R.id.txtTotalPrice;
            TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalPrice == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after all nine lookups have succeeded, so a
            // root of the wrong class fails here with ClassCastException.
            return new ActivityOrderBinding((LinearLayout) rootView, btnCancel, relCart,
                    rvCategories, rvProducts, toolbar, toolbarTitle, txtOrderCaption, txtQuantity,
                    txtTotalPrice);
        }
        // Converts the stored id to its package:type/entry name for the message. An id with no
        // resource entry makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
