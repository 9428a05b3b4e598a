/*
 * Holds typed references to the views of the activity_order_details layout: back and invoice
 * TextViews, a product CardView, an item LinearLayout, a purchased-items RecyclerView, an
 * AppBarLayout named toolbar, and texts for order id, date, amount paid, subtotal, VAT and total.
 * Either inflate overload creates the view tree and passes it to bind. bind checks twelve children
 * in the order of the fields and creates the holder only when all of them are present. Otherwise
 * it throws an exception naming the first one it could not find. The holder itself writes no
 * values into these views.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityOrderDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * btnBack and btnInvoice are TextViews, so click handling has to be attached to them by the
     * caller.
     */
    @NonNull
    public final TextView btnBack;

    @NonNull
    public final TextView btnInvoice;

    @NonNull
    public final CardView cardProduct;

    @NonNull
    public final LinearLayout linOrderItem;

    /**
     * Only the view is held here. The caller must supply an adapter and a layout manager before
     * rows appear.
     */
    @NonNull
    public final RecyclerView rvItemsPurchased;

    /**
     * Named toolbar but typed AppBarLayout. The field type, the constructor parameter and the
     * lookup in bind all use that class, so changing the layout element means changing all three.
     */
    @NonNull
    public final AppBarLayout toolbar;

    /**
     * The amount, subtotal, VAT and total fields are plain TextViews. Any formatting or arithmetic
     * between them is left to the caller.
     */
    @NonNull
    public final TextView tvAmountPaid;

    @NonNull
    public final TextView tvOrderDate;

    @NonNull
    public final TextView tvOrderId;

    @NonNull
    public final TextView txtOrderSubtotal;

    @NonNull
    public final TextView txtOrderTotal;

    @NonNull
    public final TextView txtOrderVat;

    /**
     * Private, so instances come only from bind, once all twelve lookups have returned non-null
     * views.
     */
    private ActivityOrderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBack,
            @NonNull TextView btnInvoice, @NonNull CardView cardProduct,
            @NonNull LinearLayout linOrderItem, @NonNull RecyclerView rvItemsPurchased,
            @NonNull AppBarLayout toolbar, @NonNull TextView tvAmountPaid,
            @NonNull TextView tvOrderDate, @NonNull TextView tvOrderId,
            @NonNull TextView txtOrderSubtotal, @NonNull TextView txtOrderTotal,
            @NonNull TextView txtOrderVat) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnInvoice = btnInvoice;
        this.cardProduct = cardProduct;
        this.linOrderItem = linOrderItem;
        this.rvItemsPurchased = rvItemsPurchased;
        this.toolbar = toolbar;
        this.tvAmountPaid = tvAmountPaid;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderId = tvOrderId;
        this.txtOrderSubtotal = txtOrderSubtotal;
        this.txtOrderTotal = txtOrderTotal;
        this.txtOrderVat = txtOrderVat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the root stays detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, is used only to build layout params. Passing false keeps the
        // return value equal to the layout's own root.
        View root = inflater.inflate(R.layout.activity_order_details, parent, false);
        // Calls addView on the given parent, so attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View rootView) {
        // Keeps the id of the view being looked up so a missing one can be named.
        int id;
        // Each step records the id before searching, so when a lookup returns null the break
        // leaves the correct id for the message. With twelve lookups in sequence, a layout missing
        // both cardProduct and txtOrderVat reports only cardProduct, because it comes earlier.
        missingId: {
            id = R.id.btnBack;
            TextView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnInvoice;
            TextView btnInvoice = ViewBindings.findChildViewById(rootView, id);
            if (btnInvoice == null) {
                break missingId;
            }

            id = R.id.cardProduct;
            CardView cardProduct = ViewBindings.findChildViewById(rootView, id);
            if (cardProduct == null) {
                break missingId;
            }

            id = R.id.linOrderItem;
            LinearLayout linOrderItem = ViewBindings.findChildViewById(rootView, id);
            if (linOrderItem == null) {
                break missingId;
            }

            id = R.id.rvItemsPurchased;
            RecyclerView rvItemsPurchased = ViewBindings.findChildViewById(rootView, id);
            if (rvItemsPurchased == null) {
                break missingId;
            }

            id = R.id.toolbar;
            AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvAmountPaid;
            TextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountPaid == null) {
                break missingId;
            }

            id = R.id.tvOrderDate;
            TextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderDate == null) {
                break missingId;
            }

            id = R.id.tvOrderId;
            TextView tvOrderId = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderId == null) {
                break missingId;
            }

            id = R.id.txtOrderSubtotal;
            TextView txtOrderSubtotal = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderSubtotal == null) {
                break missingId;
            }

            id = R.id.txtOrderTotal;
            TextView txtOrderTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderTotal == null) {
                break missingId;
            }

            id = R.id.txtOrderVat;
            TextView txtOrderVat = ViewBindings.findChildViewById(rootView, id);
            if (txtOrderVat == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup has passed. A root of another
            // class throws ClassCastException at this point.
            return new ActivityOrderDetailsBinding((LinearLayout) rootView, btnBack, btnInvoice,
                    cardProduct, linOrderItem, rvItemsPurchased, toolbar, tvAmountPaid, tvOrderDate,
                    tvOrderId, txtOrderSubtotal, txtOrderTotal, txtOrderVat);
        }
        // getResourceName gives the package:type/entry form of the id. If the id itself has no
        // entry, Resources.NotFoundException is thrown here rather than the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
