/*
 * Binds the fragment_tab01 layout, a LinearLayout with a close button and nine EditText fields, to
 * public final fields. inflate creates the view tree and delegates to bind, which resolves each
 * child by id in a fixed order and throws a NullPointerException naming the first absent one. The
 * root LinearLayout is held privately for getRoot and exposed again as main.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentTab01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final EditText clienteTextView;

  @NonNull
  public final EditText descriptionTextView;

  @NonNull
  public final EditText direccionTextView;

  @NonNull
  public final EditText emailTextView;

  @NonNull
  public final EditText fechaTextView;

  @NonNull
  public final EditText idClienteTextView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final EditText motivoTextView;

  @NonNull
  public final EditText notasTextView;

  @NonNull
  public final EditText telefonoTextView;

  /**
   * Private, so bind is the only path that builds an instance, and every field is set once here
   * and never reassigned.
   */
  private FragmentTab01Binding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull EditText clienteTextView, @NonNull EditText descriptionTextView,
      @NonNull EditText direccionTextView, @NonNull EditText emailTextView,
      @NonNull EditText fechaTextView, @NonNull EditText idClienteTextView,
      @NonNull LinearLayout main, @NonNull EditText motivoTextView,
      @NonNull EditText notasTextView, @NonNull EditText telefonoTextView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clienteTextView = clienteTextView;
    this.descriptionTextView = descriptionTextView;
    this.direccionTextView = direccionTextView;
    this.emailTextView = emailTextView;
    this.fechaTextView = fechaTextView;
    this.idClienteTextView = idClienteTextView;
    this.main = main;
    this.motivoTextView = motivoTextView;
    this.notasTextView = notasTextView;
    this.telefonoTextView = telefonoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab01Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; same as calling the three-argument form
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a supplied parent only provides layout parameters; the
    // conditional addView does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_tab01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab01Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Example: if only notasTextView is absent, the first eight view lookups succeed and the cast
    // to main runs, then id holds R.id.notasTextView when the null check breaks out, and the
    // message names that resource.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.clienteTextView;
      EditText clienteTextView = ViewBindings.findChildViewById(rootView, id);
      if (clienteTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      EditText descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.direccionTextView;
      EditText direccionTextView = ViewBindings.findChildViewById(rootView, id);
      if (direccionTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      EditText emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.fechaTextView;
      EditText fechaTextView = ViewBindings.findChildViewById(rootView, id);
      if (fechaTextView == null) {
        break missingId;
      }

      // idClienteTextView is required like the others; a layout without it fails here even though
      // every view before it was found.
      id = R.id.idClienteTextView;
      EditText idClienteTextView = ViewBindings.findChildViewById(rootView, id);
      if (idClienteTextView == null) {
        break missingId;
      }

      // The root itself serves as main, so no lookup or id update happens for it; a root that is
      // not a LinearLayout fails with a ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.motivoTextView;
      EditText motivoTextView = ViewBindings.findChildViewById(rootView, id);
      if (motivoTextView == null) {
        break missingId;
      }

      id = R.id.notasTextView;
      EditText notasTextView = ViewBindings.findChildViewById(rootView, id);
      if (notasTextView == null) {
        break missingId;
      }

      id = R.id.telefonoTextView;
      EditText telefonoTextView = ViewBindings.findChildViewById(rootView, id);
      if (telefonoTextView == null) {
        break missingId;
      }

      return new FragmentTab01Binding((LinearLayout) rootView, btnClose, clienteTextView,
          descriptionTextView, direccionTextView, emailTextView, fechaTextView, idClienteTextView,
          main, motivoTextView, notasTextView, telefonoTextView);
    }
    // Only a break reaches this point; id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
