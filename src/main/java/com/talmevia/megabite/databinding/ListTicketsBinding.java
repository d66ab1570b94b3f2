/*
 * Wraps the list_tickets layout, a CardView root with six TextViews and a LinearLayout, in a
 * binding object with one field per view. inflate builds and optionally attaches the tree, then
 * bind resolves each child by ID and calls the private constructor. The field cv differs from the
 * rest: bind takes it from the root itself, so it cannot be missing and is the same object getRoot
 * returns. Any other absent child stops bind with a NullPointerException naming the first missing
 * ID.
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

public final class ListTicketsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView clienteTextView;

  @NonNull
  public final TextView contactoTextView;

  /**
   * Same object as rootView; it comes from a cast of the root, not from an ID lookup.
   */
  @NonNull
  public final CardView cv;

  @NonNull
  public final TextView direccionTextView;

  @NonNull
  public final TextView fechaTextView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView motivoTextView;

  @NonNull
  public final TextView notasTextView;

  private ListTicketsBinding(@NonNull CardView rootView, @NonNull TextView clienteTextView,
      @NonNull TextView contactoTextView, @NonNull CardView cv,
      @NonNull TextView direccionTextView, @NonNull TextView fechaTextView,
      @NonNull LinearLayout linearLayout, @NonNull TextView motivoTextView,
      @NonNull TextView notasTextView) {
    this.rootView = rootView;
    this.clienteTextView = clienteTextView;
    this.contactoTextView = contactoTextView;
    this.cv = cv;
    this.direccionTextView = direccionTextView;
    this.fechaTextView = fechaTextView;
    this.linearLayout = linearLayout;
    this.motivoTextView = motivoTextView;
    this.notasTextView = notasTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the CardView root is returned; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.list_tickets, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTicketsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.clienteTextView;
      TextView clienteTextView = ViewBindings.findChildViewById(rootView, id);
      if (clienteTextView == null) {
        break missingId;
      }

      id = R.id.contactoTextView;
      TextView contactoTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactoTextView == null) {
        break missingId;
      }

      // No lookup or null check for cv: the root is used directly, so this step fails only with a
      // ClassCastException when the root is not a CardView, and that happens before the remaining
      // IDs are checked.
      CardView cv = (CardView) rootView;

      id = R.id.direccionTextView;
      TextView direccionTextView = ViewBindings.findChildViewById(rootView, id);
      if (direccionTextView == null) {
        break missingId;
      }

      id = R.id.fechaTextView;
      TextView fechaTextView = ViewBindings.findChildViewById(rootView, id);
      if (fechaTextView == null) {
        break missingId;
      }

      // Looked up by the XML ID linearLayout below the root, so this is a child LinearLayout,
      // separate from the CardView root.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.motivoTextView;
      TextView motivoTextView = ViewBindings.findChildViewById(rootView, id);
      if (motivoTextView == null) {
        break missingId;
      }

      id = R.id.notasTextView;
      TextView notasTextView = ViewBindings.findChildViewById(rootView, id);
      if (notasTextView == null) {
        break missingId;
      }

      // The root is cast a second time here; since it is the same view as cv, both fields end up
      // pointing at one CardView.
      return new ListTicketsBinding((CardView) rootView, clienteTextView, contactoTextView, cv,
          direccionTextView, fechaTextView, linearLayout, motivoTextView, notasTextView);
    }
    // For example, "com.talmevia.megabite:id/notasTextView". Only the first missing ID in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // With notasTextView absent, the message reads "Missing required view with ID:
    // com.talmevia.megabite:id/notasTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
