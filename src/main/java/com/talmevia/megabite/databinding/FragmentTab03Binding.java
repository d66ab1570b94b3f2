/*
 * Inflates or wraps the fragment_tab03 layout and exposes its LinearLayout root, four
 * MaterialButtons and a GridView as typed final fields. Both inflate overloads end in bind, which
 * is the only place the private constructor runs, so an instance exists only after all five
 * children were found. bind looks the IDs up one at a time and turns the first absent one into a
 * NullPointerException naming that resource. Apart from these view references the object holds no
 * state.
 */
package com.talmevia.megabite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmevia.megabite.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTab03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnLoadPDF;

  @NonNull
  public final MaterialButton btnLoadPhoto;

  @NonNull
  public final MaterialButton btnTakePhoto;

  @NonNull
  public final MaterialButton btnUploadImages;

  @NonNull
  public final GridView gridView;

  /**
   * Private so that instances come only from bind, after each view has passed its null check.
   */
  private FragmentTab03Binding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnLoadPDF,
      @NonNull MaterialButton btnLoadPhoto, @NonNull MaterialButton btnTakePhoto,
      @NonNull MaterialButton btnUploadImages, @NonNull GridView gridView) {
    this.rootView = rootView;
    this.btnLoadPDF = btnLoadPDF;
    this.btnLoadPhoto = btnLoadPhoto;
    this.btnTakePhoto = btnTakePhoto;
    this.btnUploadImages = btnUploadImages;
    this.gridView = gridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTab03Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout_ attributes on the layout's root element get no parent to
    // build layout params from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTab03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root; a given
    // parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_tab03, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTab03Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in "id".
    int id;
    missingId: {
      id = R.id.btnLoadPDF;
      MaterialButton btnLoadPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadPDF == null) {
        break missingId;
      }

      id = R.id.btnLoadPhoto;
      MaterialButton btnLoadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadPhoto == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      MaterialButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnUploadImages;
      MaterialButton btnUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadImages == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException even though every child was found.
      return new FragmentTab03Binding((LinearLayout) rootView, btnLoadPDF, btnLoadPhoto,
          btnTakePhoto, btnUploadImages, gridView);
    }
    // Yields the full resource name, such as "com.talmevia.megabite:id/gridView". Only the first
    // absent ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // With gridView absent, the message reads "Missing required view with ID:
    // com.talmevia.megabite:id/gridView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
