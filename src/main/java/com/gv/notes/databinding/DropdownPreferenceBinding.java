// Written by hand the way AGP generates it from res/layout/dropdown_preference.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Holds the views of the dropdown_preference layout; the spinner and tvTitle ids surface as
 * dropdownValue and dropdownTitle, and root and getRoot give the same LinearLayout.
 */
public final class DropdownPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Spinner dropdownValue;

  @NonNull
  public final TextView dropdownTitle;

  public DropdownPreferenceBinding(@NonNull LinearLayout rootView, @NonNull Spinner dropdownValue, @NonNull TextView dropdownTitle) {
    this.rootView = rootView;
    // root and the private rootView always point at the same LinearLayout; one serves direct field
    // access, the other the ViewBinding getRoot contract.
    this.root = rootView;
    this.dropdownValue = dropdownValue;
    this.dropdownTitle = dropdownTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and adds it to parent, as the custom views that own it do. */
  @NonNull
  public static DropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The layout is inflated without attaching, so parent only supplies layout parameters; addView
    // then attaches it unconditionally, which is why parent must not be null here.
    View root = inflater.inflate(R.layout.dropdown_preference, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and each failure breaks to the throw below with id set to the missing
    // view; for example, if spinner is found but tvTitle is not, the message names tvTitle.
    missingId: {
      id = R.id.spinner;
      Spinner dropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (dropdownValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView dropdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DropdownPreferenceBinding((LinearLayout) rootView, dropdownValue, dropdownTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
