/*
 * Holds typed references to the views of the fragment_pay layout, whose root is a CardView. Both
 * inflate methods end in bind, which looks up eight required children in a fixed order and passes
 * them, with the root, to the private constructor. A missing child stops the lookup and raises a
 * NullPointerException naming that child's resource, so every public field of a built instance is
 * non-null. No public field refers to the root; it is reachable only through getRoot.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentPayBinding implements ViewBinding {
    /**
     * Top view of the inflated layout, kept private and exposed only through getRoot, typed as
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView importeTextView;

    @NonNull
    public final RecyclerView pagosRecyclerView;

    @NonNull
    public final TextView saldoTextView;

    @NonNull
    public final Button stripeButton;

    @NonNull
    public final TextView txtCuenta;

    @NonNull
    public final TextView txtPagos;

    @NonNull
    public final TextView txtReferencia;

    @NonNull
    public final TextView txtSaldo;

    private FragmentPayBinding(@NonNull CardView rootView, @NonNull TextView importeTextView,
            @NonNull RecyclerView pagosRecyclerView, @NonNull TextView saldoTextView,
            @NonNull Button stripeButton, @NonNull TextView txtCuenta, @NonNull TextView txtPagos,
            @NonNull TextView txtReferencia, @NonNull TextView txtSaldo) {
        this.rootView = rootView;
        this.importeTextView = importeTextView;
        this.pagosRecyclerView = pagosRecyclerView;
        this.saldoTextView = saldoTextView;
        this.stripeButton = stripeButton;
        this.txtCuenta = txtCuenta;
        this.txtPagos = txtPagos;
        this.txtReferencia = txtReferencia;
        this.txtSaldo = txtSaldo;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always passed as false so that inflate returns the CardView root rather than
        // the parent. When attachToParent is true, the root is added afterwards, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, and each missing view jumps past the return to the throw
        // with id left at that view's ID. For example, if the first six views are found but
        // txtReferencia is absent, the message names R.id.txtReferencia and txtSaldo is never
        // searched.
        missingId: {
            id = R.id.importeTextView;
            TextView importeTextView = ViewBindings.findChildViewById(rootView, id);
            if (importeTextView == null) {
                break missingId;
            }

            id = R.id.pagosRecyclerView;
            // findChildViewById infers its return type from the assignment, so a view with this ID
            // but of another class fails with ClassCastException rather than the missing-view
            // error.
            RecyclerView pagosRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (pagosRecyclerView == null) {
                break missingId;
            }

            id = R.id.saldoTextView;
            TextView saldoTextView = ViewBindings.findChildViewById(rootView, id);
            if (saldoTextView == null) {
                break missingId;
            }

            id = R.id.stripeButton;
            Button stripeButton = ViewBindings.findChildViewById(rootView, id);
            if (stripeButton == null) {
                break missingId;
            }

            id = R.id.txtCuenta;
            TextView txtCuenta = ViewBindings.findChildViewById(rootView, id);
            if (txtCuenta == null) {
                break missingId;
            }

            id = R.id.txtPagos;
            TextView txtPagos = ViewBindings.findChildViewById(rootView, id);
            if (txtPagos == null) {
                break missingId;
            }

            id = R.id.txtReferencia;
            TextView txtReferencia = ViewBindings.findChildViewById(rootView, id);
            if (txtReferencia == null) {
                break missingId;
            }

            id = R.id.txtSaldo;
            TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
            if (txtSaldo == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a CardView.
            // It runs only after all eight children are found.
            return new FragmentPayBinding((CardView) rootView, importeTextView, pagosRecyclerView,
                    saldoTextView, stripeButton, txtCuenta, txtPagos, txtReferencia, txtSaldo
                    );
        }
        // Converts the numeric ID into its full resource name so the error identifies which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
