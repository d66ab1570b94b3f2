/*
 * Maps the fragment_tab06 layout to a LinearLayout root and seven typed children: three Buttons, a
 * GridView, an EditText, a ListView and a TextView. Both inflate overloads funnel into bind, which
 * walks the seven IDs in a fixed order and builds the binding only when all are found. If one is
 * absent, control leaves the labeled block with that ID still in id, and the method throws a
 * NullPointerException naming it. Every field is final and set once by the private constructor.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentTab06Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgregar;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final GridView gvEquipos;

  @NonNull
  public final EditText inputBusqueda;

  @NonNull
  public final ListView lvEquipos1;

  @NonNull
  public final TextView txtResultado;

  /**
   * Argument order must match the order bind passes values; swapping two same-typed views, such as
   * the Buttons, would still compile but bind each field to the wrong view.
   */
  private FragmentTab06Binding(@NonNull LinearLayout rootView, @NonNull Button btnAgregar,
      @NonNull Button btnBuscar, @NonNull Button btnGuardar, @NonNull GridView gvEquipos,
      @NonNull EditText inputBusqueda, @NonNull ListView lvEquipos1, @NonNull TextView txtResultado) {
    this.rootView = rootView;
    this.btnAgregar = btnAgregar;
    this.btnBuscar = btnBuscar;
    this.btnGuardar = btnGuardar;
    this.gvEquipos = gvEquipos;
    this.inputBusqueda = inputBusqueda;
    this.lvEquipos1 = lvEquipos1;
    this.txtResultado = txtResultado;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab06Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root comes back; a given parent only shapes layout params.
    View root = inflater.inflate(R.layout.fragment_tab06, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab06Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      // findChildViewById has a generic return, so assigning to Button inserts a cast: a view with
      // this ID but an unrelated class fails with a ClassCastException rather than returning null.
      id = R.id.btnAgregar;
      Button btnAgregar = ViewBindings.findChildViewById(rootView, id);
      if (btnAgregar == null) {
        break missingId;
      }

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

      id = R.id.gvEquipos;
      GridView gvEquipos = ViewBindings.findChildViewById(rootView, id);
      if (gvEquipos == null) {
        break missingId;
      }

      id = R.id.inputBusqueda;
      EditText inputBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (inputBusqueda == null) {
        break missingId;
      }

      id = R.id.lvEquipos1;
      ListView lvEquipos1 = ViewBindings.findChildViewById(rootView, id);
      if (lvEquipos1 == null) {
        break missingId;
      }

      id = R.id.txtResultado;
      TextView txtResultado = ViewBindings.findChildViewById(rootView, id);
      if (txtResultado == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown.
      return new FragmentTab06Binding((LinearLayout) rootView, btnAgregar, btnBuscar, btnGuardar,
          gvEquipos, inputBusqueda, lvEquipos1, txtResultado);
    }
    // For example, "com.talmevia.megabite:id/txtResultado" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, such as "Missing required view
    // with ID: com.talmevia.megabite:id/txtResultado".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
