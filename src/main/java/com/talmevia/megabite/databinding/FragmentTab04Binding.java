/*
 * Builds a typed view holder for the fragment_tab04 layout: a RelativeLayout root with two
 * Buttons, an EditText and a SignatureView. inflate creates the view tree and hands its root to
 * bind, which checks each required ID in turn and only then calls the private constructor. When
 * any of the four views is absent, bind reports the first missing one by resource name in a
 * NullPointerException instead of returning.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;
import com.talmevia.megabite.SignatureView;

public final class FragmentTab04Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText editTextNotas;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final SignatureView signatureView;

  private FragmentTab04Binding(@NonNull RelativeLayout rootView, @NonNull Button clearButton,
      @NonNull EditText editTextNotas, @NonNull Button saveButton,
      @NonNull SignatureView signatureView) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.editTextNotas = editTextNotas;
    this.saveButton = saveButton;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; inflating with attachToRoot true would
    // return the parent instead of the layout root, and bind could not use it.
    View root = inflater.inflate(R.layout.fragment_tab04, parent, false);
    // A null parent with attachToParent true fails on addView, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab04Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editTextNotas;
      EditText editTextNotas = ViewBindings.findChildViewById(rootView, id);
      if (editTextNotas == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The XML ID signature_view maps to the camel-case field signatureView.
      id = R.id.signature_view;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentTab04Binding((RelativeLayout) rootView, clearButton, editTextNotas,
          saveButton, signatureView);
    }
    // Turns the int ID left by the break into its full resource name; with signature_view absent
    // this gives "com.talmevia.megabite:id/signature_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
