/*
 * Binds the fragment_ticket layout, whose root is a CardView, to two ImageViews, a SearchView, a
 * RecyclerView and two TextViews. inflate creates the tree without attaching it, optionally adds
 * it to the parent, then passes the root to bind. bind requires all six IDs to resolve below the
 * root; the first one that does not is reported by name in a NullPointerException, and no binding
 * is created.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;

public final class FragmentTicketBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView imgWhats;

  /**
   * The view with ID searchText must be an android.widget.SearchView or a subclass of it, or the
   * cast in bind throws a ClassCastException.
   */
  @NonNull
  public final SearchView searchText;

  @NonNull
  public final RecyclerView ticketRecyclerView;

  @NonNull
  public final TextView txtSoporte;

  @NonNull
  public final TextView txtTelefono;

  private FragmentTicketBinding(@NonNull CardView rootView, @NonNull ImageView imgFace,
      @NonNull ImageView imgWhats, @NonNull SearchView searchText,
      @NonNull RecyclerView ticketRecyclerView, @NonNull TextView txtSoporte,
      @NonNull TextView txtTelefono) {
    this.rootView = rootView;
    this.imgFace = imgFace;
    this.imgWhats = imgWhats;
    this.searchText = searchText;
    this.ticketRecyclerView = ticketRecyclerView;
    this.txtSoporte = txtSoporte;
    this.txtTelefono = txtTelefono;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned CardView is detached and the root's layout_
    // attributes go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the CardView root itself; any parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null one throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.imgFace;
      ImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.imgWhats;
      ImageView imgWhats = ViewBindings.findChildViewById(rootView, id);
      if (imgWhats == null) {
        break missingId;
      }

      id = R.id.searchText;
      SearchView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.ticketRecyclerView;
      RecyclerView ticketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ticketRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtSoporte;
      TextView txtSoporte = ViewBindings.findChildViewById(rootView, id);
      if (txtSoporte == null) {
        break missingId;
      }

      id = R.id.txtTelefono;
      TextView txtTelefono = ViewBindings.findChildViewById(rootView, id);
      if (txtTelefono == null) {
        break missingId;
      }

      // The cast requires a CardView root; a layout with any other root type fails here with a
      // ClassCastException.
      return new FragmentTicketBinding((CardView) rootView, imgFace, imgWhats, searchText,
          ticketRecyclerView, txtSoporte, txtTelefono);
    }
    // Names only the first absent view in lookup order, such as
    // "com.talmevia.megabite:id/txtSoporte".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
