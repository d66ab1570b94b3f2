/*
 * Holds typed references to the views of the fragment_chat layout so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and a caller can also call bind
 * directly on a tree that is already inflated. bind looks up each required child by ID and builds
 * the instance through the private constructor. Lookup stops at the first absent view and throws
 * with that view's resource name, so an instance exists only when every field is non-null. The
 * root LinearLayout is kept twice: as the private value returned by getRoot and as the public
 * field main.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnUpdate;

    @NonNull
    public final EditText contactoTextView;

    @NonNull
    public final EditText contraseATextView;

    @NonNull
    public final EditText correoTextView;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final EditText nombreTextView;

    @NonNull
    public final TextView txtDatosGenerales;

    /**
     * Private so that instances come only from bind, which has already checked every view for
     * null.
     */
    private FragmentChatBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
            @NonNull EditText contactoTextView, @NonNull EditText contraseATextView,
            @NonNull EditText correoTextView, @NonNull LinearLayout main,
            @NonNull EditText nombreTextView, @NonNull TextView txtDatosGenerales) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.contactoTextView = contactoTextView;
        this.contraseATextView = contraseATextView;
        this.correoTextView = correoTextView;
        this.main = main;
        this.nombreTextView = nombreTextView;
        this.txtDatosGenerales = txtDatosGenerales;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout parameters from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true, because LayoutInflater would
        // otherwise return the parent instead of the new root. Adding the root by hand keeps root
        // as the layout's own top view for bind. attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the ID being
        // searched, so the exception names the first missing view. For example, if btnUpdate is
        // found but contactoTextView is not, the message ends with the resource name of
        // R.id.contactoTextView.
        missingId: {
            id = R.id.btnUpdate;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.contactoTextView;
            EditText contactoTextView = ViewBindings.findChildViewById(rootView, id);
            if (contactoTextView == null) {
                break missingId;
            }

            // The field contraseATextView is filled from the ID contraseñaTextView, so searching
            // for one name will not find the other.
            id = R.id.contraseñaTextView;
            EditText contraseATextView = ViewBindings.findChildViewById(rootView, id);
            if (contraseATextView == null) {
                break missingId;
            }

            id = R.id.correoTextView;
            EditText correoTextView = ViewBindings.findChildViewById(rootView, id);
            if (correoTextView == null) {
                break missingId;
            }

            // main is the root itself, not a child lookup. A root that is not a LinearLayout
            // throws ClassCastException here instead of the missing-view error.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.nombreTextView;
            EditText nombreTextView = ViewBindings.findChildViewById(rootView, id);
            if (nombreTextView == null) {
                break missingId;
            }

            id = R.id.txtDatosGenerales;
            TextView txtDatosGenerales = ViewBindings.findChildViewById(rootView, id);
            if (txtDatosGenerales == null) {
                break missingId;
            }

            return new FragmentChatBinding((LinearLayout) rootView, btnUpdate, contactoTextView,
                    contraseATextView, correoTextView, main, nombreTextView, txtDatosGenerales);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
