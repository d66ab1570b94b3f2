/*
 * Binds the fragment_tab05 layout, a LinearLayout root holding two Buttons, five EditTexts and a
 * Spinner, to eight public final fields. Both inflate overloads build the tree and delegate to
 * bind, so they share one validation path. bind checks the IDs in a fixed order, btnBuscar first
 * and spinner_concepto last, and every one must be found under the root before the constructor
 * runs. A failure at any step throws before a binding object exists, so callers never get a partly
 * filled instance.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentTab05Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final EditText etBuscar;

  @NonNull
  public final EditText etCliente;

  @NonNull
  public final EditText etIdCliente;

  @NonNull
  public final EditText etMonto;

  @NonNull
  public final EditText etReferencia;

  @NonNull
  public final Spinner spinnerConcepto;

  /**
   * Stores the views as given with no checks of its own, because bind has already rejected each
   * null before calling it.
   */
  private FragmentTab05Binding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnGuardar, @NonNull EditText etBuscar, @NonNull EditText etCliente,
      @NonNull EditText etIdCliente, @NonNull EditText etMonto, @NonNull EditText etReferencia,
      @NonNull Spinner spinnerConcepto) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnGuardar = btnGuardar;
    this.etBuscar = etBuscar;
    this.etCliente = etCliente;
    this.etIdCliente = etIdCliente;
    this.etMonto = etMonto;
    this.etReferencia = etReferencia;
    this.spinnerConcepto = spinnerConcepto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab05Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached, and the root's layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab05, parent, false);
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab05Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several views are missing;
      // with btnGuardar and etMonto both absent, btnGuardar is named because it is checked first.
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.etBuscar;
      EditText etBuscar = ViewBindings.findChildViewById(rootView, id);
      if (etBuscar == null) {
        break missingId;
      }

      id = R.id.etCliente;
      EditText etCliente = ViewBindings.findChildViewById(rootView, id);
      if (etCliente == null) {
        break missingId;
      }

      id = R.id.etIdCliente;
      EditText etIdCliente = ViewBindings.findChildViewById(rootView, id);
      if (etIdCliente == null) {
        break missingId;
      }

      id = R.id.etMonto;
      EditText etMonto = ViewBindings.findChildViewById(rootView, id);
      if (etMonto == null) {
        break missingId;
      }

      id = R.id.etReferencia;
      EditText etReferencia = ViewBindings.findChildViewById(rootView, id);
      if (etReferencia == null) {
        break missingId;
      }

      // The XML ID spinner_concepto becomes the field spinnerConcepto.
      id = R.id.spinner_concepto;
      Spinner spinnerConcepto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerConcepto == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // after all eight lookups succeeded.
      return new FragmentTab05Binding((LinearLayout) rootView, btnBuscar, btnGuardar, etBuscar,
          etCliente, etIdCliente, etMonto, etReferencia, spinnerConcepto);
    }
    // For example, "com.talmevia.megabite:id/etMonto" when etMonto alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
