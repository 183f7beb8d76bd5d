// Written by hand the way AGP generates it from res/layout/switch_preference.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gv.notes.R;

/**
 * Holds the switch_preference layout's ConstraintLayout root, an info button, a summary and a
 * title text, and a SwitchMaterial, and exposes the root through the ViewBinding interface.
 */
public final class SwitchPreferenceBinding implements ViewBinding {
  /**
   * Private copy of the root, returned by getRoot; root below holds the same object for direct
   * field access.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton info;

  @NonNull
  public final TextView summary;

  @NonNull
  public final SwitchMaterial switchCompat;

  @NonNull
  public final TextView prefTitle;

  public SwitchPreferenceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton info, @NonNull TextView summary, @NonNull SwitchMaterial switchCompat, @NonNull TextView prefTitle) {
    this.rootView = rootView;
    this.root = rootView;
    this.info = info;
    this.summary = summary;
    this.switchCompat = switchCompat;
    this.prefTitle = prefTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same layout that the public root field holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and adds it to parent, as the custom views that own it do. */
  @NonNull
  public static SwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Unlike the three-argument form, this one always adds the view to parent, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.switch_preference, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SwitchPreferenceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is not annotated here. Passing null is fine only when attachToParent is false, since
    // the true branch calls addView on it.
    View root = inflater.inflate(R.layout.switch_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchPreferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ibInfo;
      // ViewBindings.findChildViewById searches only the children of rootView, not rootView
      // itself.
      ImageButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.styleSwitch;
      SwitchMaterial switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView prefTitle = ViewBindings.findChildViewById(rootView, id);
      if (prefTitle == null) {
        break missingId;
      }

      // Lookup order (info, switch, summary, title) differs from constructor order (info, summary,
      // switch, title), so arguments must be matched by position when views are added.
      return new SwitchPreferenceBinding((ConstraintLayout) rootView, info, summary, switchCompat, prefTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
