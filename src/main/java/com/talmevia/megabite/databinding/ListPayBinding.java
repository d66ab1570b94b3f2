/*
 * Holds typed references to the views of the list_pay layout, whose root is a CardView. Both
 * inflate methods lead into bind, which looks up five required children by ID and builds the
 * instance through the private constructor. If a view is missing, bind throws with the resource
 * name of the first one missing. The root is stored twice, as the private value returned by
 * getRoot and as the public field cv, so both refer to the same CardView.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class ListPayBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView conceptoTextView;

    /**
     * The same object as the root returned by getRoot; it is set by casting the root, not by
     * searching for a child.
     */
    @NonNull
    public final CardView cv;

    @NonNull
    public final TextView fechaTextView;

    @NonNull
    public final TextView importeTextView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView metodoPagoTextView;

    private ListPayBinding(@NonNull CardView rootView, @NonNull TextView conceptoTextView,
            @NonNull CardView cv, @NonNull TextView fechaTextView,
            @NonNull TextView importeTextView, @NonNull LinearLayout linearLayout,
            @NonNull TextView metodoPagoTextView) {
        this.rootView = rootView;
        this.conceptoTextView = conceptoTextView;
        this.cv = cv;
        this.fechaTextView = fechaTextView;
        this.importeTextView = importeTextView;
        this.linearLayout = linearLayout;
        this.metodoPagoTextView = metodoPagoTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps root as the CardView itself. attachToParent set
        // to true then adds the root by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.list_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPayBinding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks here to the throw, with id holding that lookup's ID. For
        // example, if conceptoTextView and fechaTextView are found but importeTextView is missing,
        // the message names R.id.importeTextView.
        missingId: {
            id = R.id.conceptoTextView;
            TextView conceptoTextView = ViewBindings.findChildViewById(rootView, id);
            if (conceptoTextView == null) {
                break missingId;
            }

            // The root cast happens after only the first lookup. A root that is not a CardView but
            // contains conceptoTextView throws ClassCastException here, before the remaining
            // children are checked.
            CardView cv = (CardView) rootView;

            id = R.id.fechaTextView;
            TextView fechaTextView = ViewBindings.findChildViewById(rootView, id);
            if (fechaTextView == null) {
                break missingId;
            }

            id = R.id.importeTextView;
            TextView importeTextView = ViewBindings.findChildViewById(rootView, id);
            if (importeTextView == null) {
                break missingId;
            }

            // Unlike cv, linearLayout is found as a child by ID, so it must be a LinearLayout
            // inside the root.
            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.metodoPagoTextView;
            TextView metodoPagoTextView = ViewBindings.findChildViewById(rootView, id);
            if (metodoPagoTextView == null) {
                break missingId;
            }

            return new ListPayBinding((CardView) rootView, conceptoTextView, cv, fechaTextView,
                    importeTextView, linearLayout, metodoPagoTextView);
        }
        // Reached only through a break, so id names the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
