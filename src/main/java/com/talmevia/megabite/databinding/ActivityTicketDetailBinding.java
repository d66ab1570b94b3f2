/*
 * Binds the activity_ticket_detail layout, a LinearLayout with a close button, a heading text view
 * and eight EditText fields, to typed public fields. Both inflate overloads end in bind, which
 * searches for every required child in alphabetical id order and stops at the first miss with a
 * NullPointerException naming that id. Callers reach the top-level view through getRoot, which
 * returns the same LinearLayout exposed as main.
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

public final class ActivityTicketDetailBinding implements ViewBinding {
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
  public final LinearLayout main;

  @NonNull
  public final EditText motivoTextView;

  @NonNull
  public final EditText notasTextView;

  @NonNull
  public final EditText telefonoTextView;

  @NonNull
  public final TextView txtDatosGenerales;

  /**
   * Private, so instances come only from bind, which passes only views it has already found to be
   * non-null.
   */
  private ActivityTicketDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull EditText clienteTextView, @NonNull EditText descriptionTextView,
      @NonNull EditText direccionTextView, @NonNull EditText emailTextView,
      @NonNull EditText fechaTextView, @NonNull LinearLayout main,
      @NonNull EditText motivoTextView, @NonNull EditText notasTextView,
      @NonNull EditText telefonoTextView, @NonNull TextView txtDatosGenerales) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clienteTextView = clienteTextView;
    this.descriptionTextView = descriptionTextView;
    this.direccionTextView = direccionTextView;
    this.emailTextView = emailTextView;
    this.fechaTextView = fechaTextView;
    this.main = main;
    this.motivoTextView = motivoTextView;
    this.notasTextView = notasTextView;
    this.telefonoTextView = telefonoTextView;
    this.txtDatosGenerales = txtDatosGenerales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does, and requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.activity_ticket_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketDetailBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // A search that reaches motivoTextView has already confirmed the six views before it, so a
    // miss there reports motivoTextView and nothing later is looked up.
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

      // The root doubles as main; if it is not a LinearLayout this cast throws a
      // ClassCastException before the remaining lookups run.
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

      id = R.id.txtDatosGenerales;
      TextView txtDatosGenerales = ViewBindings.findChildViewById(rootView, id);
      if (txtDatosGenerales == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and main end up as the same
      // instance.
      return new ActivityTicketDetailBinding((LinearLayout) rootView, btnClose, clienteTextView,
          descriptionTextView, direccionTextView, emailTextView, fechaTextView, main, motivoTextView,
          notasTextView, telefonoTextView, txtDatosGenerales);
    }
    // Reached only by a break, when id holds the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
