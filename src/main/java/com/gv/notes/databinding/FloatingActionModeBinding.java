// Written by hand the way AGP generates it from res/layout/floating_action_mode.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Binds the floating_action_mode layout: the five action rows and the hide and pin labels become
 * fields, while the other views are only checked to exist.
 */
public final class FloatingActionModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llMove;

  @NonNull
  public final LinearLayout llPin;

  @NonNull
  public final LinearLayout llRestore;

  @NonNull
  public final TextView hideText;

  @NonNull
  public final TextView pinText;

  public FloatingActionModeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llDelete, @NonNull LinearLayout llHide, @NonNull LinearLayout llMove, @NonNull LinearLayout llPin, @NonNull LinearLayout llRestore, @NonNull TextView hideText, @NonNull TextView pinText) {
    this.rootView = rootView;
    // root and rootView are set to the same ConstraintLayout, so either can be used to reach the
    // bar's root.
    this.root = rootView;
    this.llDelete = llDelete;
    this.llHide = llHide;
    this.llMove = llMove;
    this.llPin = llPin;
    this.llRestore = llRestore;
    this.hideText = hideText;
    this.pinText = pinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingActionModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflates the layout and adds it to parent, as the custom views that own it do. */
  @NonNull
  public static FloatingActionModeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view
    // twice; the explicit addView below then attaches it.
    View root = inflater.inflate(R.layout.floating_action_mode, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FloatingActionModeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.floating_action_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingActionModeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below must succeed before the binding is built; the first missing id, in the
    // order written here, is the one the exception reports.
    missingId: {
      // deleteText is required in the layout but not kept, so it has no field on this binding.
      id = R.id.deleteText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.hideText;
      TextView hideText = ViewBindings.findChildViewById(rootView, id);
      if (hideText == null) {
        break missingId;
      }

      // The five icon views are checked for presence only; renaming or removing any of them in the
      // layout makes bind throw even though no field depends on it.
      id = R.id.ivDelete;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivHide;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivMove;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivPin;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivRestore;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Each of the five LinearLayout rows is kept as a field, in the same order the constructor
      // takes them.
      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llHide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.llMove;
      LinearLayout llMove = ViewBindings.findChildViewById(rootView, id);
      if (llMove == null) {
        break missingId;
      }

      id = R.id.llPin;
      LinearLayout llPin = ViewBindings.findChildViewById(rootView, id);
      if (llPin == null) {
        break missingId;
      }

      id = R.id.llRestore;
      LinearLayout llRestore = ViewBindings.findChildViewById(rootView, id);
      if (llRestore == null) {
        break missingId;
      }

      // moveText and restoreText, like deleteText, are only checked; hideText and pinText are the
      // two labels the binding keeps.
      id = R.id.moveText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.pinText;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.restoreText;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reaching this line means all fifteen lookups returned a view; the root cast assumes a
      // ConstraintLayout.
      return new FloatingActionModeBinding((ConstraintLayout) rootView, llDelete, llHide, llMove, llPin, llRestore, hideText, pinText);
    }
    // getResourceName turns the failing numeric id into its resource name so the message is
    // readable, e.g. the package-qualified name of ivPin if that icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
