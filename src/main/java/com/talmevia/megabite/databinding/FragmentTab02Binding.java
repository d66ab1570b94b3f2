/*
 * Binds the fragment_tab02 layout, whose root is a ScrollView, to a submit button, two text
 * inputs, three spinners and three text views. inflate builds the tree and passes it to bind,
 * which looks up every child by id and throws with the first missing resource name. No public
 * field exposes the root separately; it is reachable only through getRoot.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentTab02Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final EditText edittextIp;

  @NonNull
  public final EditText edittextNotes;

  @NonNull
  public final Spinner spinnerNode;

  @NonNull
  public final Spinner spinnerSector;

  @NonNull
  public final Spinner spinnerSectorial;

  @NonNull
  public final TextView textviewIdCliente;

  @NonNull
  public final TextView textviewLatitude;

  @NonNull
  public final TextView textviewLongitude;

  /**
   * Private, so instances come only from bind, after all nine children have been found.
   */
  private FragmentTab02Binding(@NonNull ScrollView rootView, @NonNull Button buttonSubmit,
      @NonNull EditText edittextIp, @NonNull EditText edittextNotes, @NonNull Spinner spinnerNode,
      @NonNull Spinner spinnerSector, @NonNull Spinner spinnerSectorial,
      @NonNull TextView textviewIdCliente, @NonNull TextView textviewLatitude,
      @NonNull TextView textviewLongitude) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.edittextIp = edittextIp;
    this.edittextNotes = edittextNotes;
    this.spinnerNode = spinnerNode;
    this.spinnerSector = spinnerSector;
    this.spinnerSectorial = spinnerSectorial;
    this.textviewIdCliente = textviewIdCliente;
    this.textviewLatitude = textviewLatitude;
    this.textviewLongitude = textviewLongitude;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab02Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached, with no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; the addView below does so when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tab02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab02Binding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Ids are checked in a set order; for example, if spinner_sector and textview_latitude were
    // both absent, id would hold R.id.spinner_sector at the break, so only that one is reported.
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.edittext_ip;
      EditText edittextIp = ViewBindings.findChildViewById(rootView, id);
      if (edittextIp == null) {
        break missingId;
      }

      id = R.id.edittext_notes;
      EditText edittextNotes = ViewBindings.findChildViewById(rootView, id);
      if (edittextNotes == null) {
        break missingId;
      }

      id = R.id.spinner_node;
      Spinner spinnerNode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNode == null) {
        break missingId;
      }

      id = R.id.spinner_sector;
      Spinner spinnerSector = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSector == null) {
        break missingId;
      }

      id = R.id.spinner_sectorial;
      Spinner spinnerSectorial = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSectorial == null) {
        break missingId;
      }

      // Field names follow the ids with underscores turned into camel case, as textview_idCliente
      // becomes textviewIdCliente.
      id = R.id.textview_idCliente;
      TextView textviewIdCliente = ViewBindings.findChildViewById(rootView, id);
      if (textviewIdCliente == null) {
        break missingId;
      }

      id = R.id.textview_latitude;
      TextView textviewLatitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewLatitude == null) {
        break missingId;
      }

      id = R.id.textview_longitude;
      TextView textviewLongitude = ViewBindings.findChildViewById(rootView, id);
      if (textviewLongitude == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups; a root of another type passes
      // every check and then fails with a ClassCastException.
      return new FragmentTab02Binding((ScrollView) rootView, buttonSubmit, edittextIp, edittextNotes,
          spinnerNode, spinnerSector, spinnerSectorial, textviewIdCliente, textviewLatitude,
          textviewLongitude);
    }
    // getResourceName gives the id's full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
