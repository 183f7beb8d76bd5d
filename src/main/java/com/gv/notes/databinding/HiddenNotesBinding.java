// Written by hand the way AGP generates it from res/layout/hidden_notes.xml.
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
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.FloatingActionMode;

/**
 * Holds the layout's search field, floating action button, FloatingActionMode, bottom
 * LinearLayout, list and toolbar, plus a nested ActionBarButtonsBinding over the checkItem view.
 * bind builds it and fails with a NullPointerException at the first absent id.
 */
public final class HiddenNotesBinding implements ViewBinding {
  /**
   * getRoot returns rootView, and root is a public field set from the same argument, so both name
   * one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionMode floatingActionMode;

  /**
   * Nested binding over the view found under R.id.checkItem; its own fields reach views inside
   * that view.
   */
  @NonNull
  public final ActionBarButtonsBinding checkBar;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final MaterialToolbar toolbar;

  public HiddenNotesBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText, @NonNull FloatingActionButton fab, @NonNull FloatingActionMode floatingActionMode, @NonNull ActionBarButtonsBinding checkBar, @NonNull LinearLayout container, @NonNull RecyclerView rvContent, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.root = rootView;
    this.editText = editText;
    this.fab = fab;
    this.floatingActionMode = floatingActionMode;
    this.checkBar = checkBar;
    this.container = container;
    this.rvContent = rvContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenNotesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the new root is returned; the manual attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hidden_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkItem is looked up first, so when it is absent the error names it even if later views
      // are absent too.
      id = R.id.checkItem;
      View checkBar_ = ViewBindings.findChildViewById(rootView, id);
      if (checkBar_ == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups, so
      // a failure inside ActionBarButtonsBinding.bind surfaces ahead of the checks below.
      ActionBarButtonsBinding checkBar = ActionBarButtonsBinding.bind(checkBar_);

      id = R.id.editSearch;
      // The EditText kept in editText is the view with id editSearch.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.floatingActionMode;
      FloatingActionMode floatingActionMode = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionMode == null) {
        break missingId;
      }

      // ivEmpty and tvEmpty must exist for bind to succeed but are only null-checked; no field
      // keeps them.
      id = R.id.ivEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.llBottomActionContainer;
      // container holds the view found under llBottomActionContainer, and rvContent holds the one
      // under recyclerView.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new HiddenNotesBinding((RelativeLayout) rootView, editText, fab, floatingActionMode, checkBar, container, rvContent, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
