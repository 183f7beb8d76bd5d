// Written by hand the way AGP generates it from res/layout/fragment_hidden_notes.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.FloatingActionMode;

/**
 * Binds the fragment_hidden_notes layout; unlike their ids, the fields are called text, button,
 * mode and layout for the editSearch, fab, floatingActionMode and llBottomActionContainer views.
 */
public final class FragmentHiddenNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  /**
   * The EditText found under the editSearch id.
   */
  @NonNull
  public final EditText text;

  /**
   * The FloatingActionButton found under the fab id.
   */
  @NonNull
  public final FloatingActionButton button;

  /**
   * The FloatingActionMode view found under the floatingActionMode id.
   */
  @NonNull
  public final FloatingActionMode mode;

  /**
   * The LinearLayout found under the llBottomActionContainer id.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentHiddenNotesBinding(@NonNull RelativeLayout rootView, @NonNull EditText text, @NonNull FloatingActionButton button, @NonNull FloatingActionMode mode, @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // root and rootView reference the same RelativeLayout.
    this.root = rootView;
    this.text = text;
    this.button = button;
    this.mode = mode;
    this.layout = layout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHiddenNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHiddenNotesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout parameters here; the view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hidden_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHiddenNotesBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order; a null result breaks out with id naming that view, and no
    // binding is returned.
    missingId: {
      id = R.id.editSearch;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.floatingActionMode;
      FloatingActionMode mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      // ivEmpty is required but has no field; a layout without it makes bind throw.
      id = R.id.ivEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.llBottomActionContainer;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tvEmpty is checked the same way, for presence only.
      id = R.id.tvEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentHiddenNotesBinding((RelativeLayout) rootView, text, button, mode, layout, recyclerView);
    }
    // For example, a layout lacking tvEmpty passes the first six lookups and the message names
    // tvEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
