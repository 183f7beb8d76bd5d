// Written by hand the way AGP generates it from res/layout/new_dropdown_preference.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Binds a dropdown preference row: an arrow icon, a title and the current value text inside a
 * ConstraintLayout. bind is the one place views are resolved, and every inflate overload inflates
 * new_dropdown_preference and delegates to it.
 */
public final class NewDropdownPreferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(), kept as a public field for direct access.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Filled from the view with id tvValue, not from an id named dropdownValue.
   */
  @NonNull
  public final TextView dropdownValue;

  public NewDropdownPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvTitle, @NonNull TextView dropdownValue) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivArrow = ivArrow;
    this.tvTitle = tvTitle;
    this.dropdownValue = dropdownValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewDropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and adds it to parent, as the custom views that own it do. */
  @NonNull
  public static NewDropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required here because the root is always attached; unlike the three-argument
    // overload, this one gives no way to skip addView.
    View root = inflater.inflate(R.layout.new_dropdown_preference, parent, false);
    parent.addView(root);
    return bind(root);
  }

  /**
   * With attachToParent false the root stays detached and parent may be null; with true, parent
   * must be non-null.
   */
  @NonNull
  public static NewDropdownPreferenceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_dropdown_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewDropdownPreferenceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivArrow, tvTitle, then tvValue, and id tracks the current one. If tvTitle and
    // tvValue are both missing, the message names tvTitle.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView dropdownValue = ViewBindings.findChildViewById(rootView, id);
      if (dropdownValue == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a ConstraintLayout, raised only after all three
      // children were found.
      return new NewDropdownPreferenceBinding((ConstraintLayout) rootView, ivArrow, tvTitle, dropdownValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
