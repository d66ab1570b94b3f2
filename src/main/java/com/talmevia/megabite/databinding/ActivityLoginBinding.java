/*
 * Binds the activity_login layout, a LinearLayout holding a button, two text inputs, an image, a
 * spinner and a text view, to public final fields. inflate creates the tree and delegates to bind,
 * which resolves each child by id in a set order and throws with the resource name of the first
 * one it cannot find. The root is exposed twice, through getRoot and through main.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it as the binding's top-level view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAcceder;

  @NonNull
  public final EditText eContrasena;

  @NonNull
  public final EditText eCorreo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final Spinner sSucursal;

  @NonNull
  public final TextView txtBienvenidos;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnAcceder,
      @NonNull EditText eContrasena, @NonNull EditText eCorreo, @NonNull ImageView imageView,
      @NonNull LinearLayout main, @NonNull Spinner sSucursal, @NonNull TextView txtBienvenidos) {
    this.rootView = rootView;
    this.btnAcceder = btnAcceder;
    this.eContrasena = eContrasena;
    this.eCorreo = eCorreo;
    this.imageView = imageView;
    this.main = main;
    this.sSucursal = sSucursal;
    this.txtBienvenidos = txtBienvenidos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout parameters; the explicit addView then needs parent set whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Each step records its id before searching, so on a break the message reflects exactly the
    // lookup that returned null.
    missingId: {
      id = R.id.btnAcceder;
      Button btnAcceder = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceder == null) {
        break missingId;
      }

      id = R.id.eContrasena;
      EditText eContrasena = ViewBindings.findChildViewById(rootView, id);
      if (eContrasena == null) {
        break missingId;
      }

      id = R.id.eCorreo;
      EditText eCorreo = ViewBindings.findChildViewById(rootView, id);
      if (eCorreo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // main is the root cast rather than a child lookup, which is why no id is recorded for it.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.sSucursal;
      Spinner sSucursal = ViewBindings.findChildViewById(rootView, id);
      if (sSucursal == null) {
        break missingId;
      }

      id = R.id.txtBienvenidos;
      TextView txtBienvenidos = ViewBindings.findChildViewById(rootView, id);
      if (txtBienvenidos == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnAcceder, eContrasena, eCorreo,
          imageView, main, sSucursal, txtBienvenidos);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
