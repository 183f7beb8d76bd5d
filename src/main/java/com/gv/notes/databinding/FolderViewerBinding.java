// Written by hand the way AGP generates it from res/layout/folder_viewer.xml.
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
 * Binds the folder_viewer screen: search box, fab, FloatingActionMode bar, list, toolbar, bottom
 * container, and a nested binding for the view under the checkItem id.
 */
public final class FolderViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionMode actionMode;

  /**
   * A nested binding built from the view found under the checkItem id, not the raw view itself.
   */
  @NonNull
  public final ActionBarButtonsBinding checkItem;

  @NonNull
  public final LinearLayout llBottomActionContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  public FolderViewerBinding(@NonNull RelativeLayout rootView, @NonNull EditText editSearch, @NonNull FloatingActionButton fab, @NonNull FloatingActionMode actionMode, @NonNull ActionBarButtonsBinding checkItem, @NonNull LinearLayout llBottomActionContainer, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    // root and rootView hold the same RelativeLayout.
    this.root = rootView;
    this.editSearch = editSearch;
    this.fab = fab;
    this.actionMode = actionMode;
    this.checkItem = checkItem;
    this.llBottomActionContainer = llBottomActionContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderViewerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the view is attached below when attachToParent
    // is set.
    View root = inflater.inflate(R.layout.folder_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // checkItem is looked up first; once found, its view is handed to
      // ActionBarButtonsBinding.bind so the include's children are bound from that view.
      id = R.id.checkItem;
      View checkItem_ = ViewBindings.findChildViewById(rootView, id);
      if (checkItem_ == null) {
        break missingId;
      }
      ActionBarButtonsBinding checkItem = ActionBarButtonsBinding.bind(checkItem_);

      id = R.id.editSearch;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The floatingActionMode id maps to the actionMode field; the lookup is generic, so a
      // different view type under this id fails at the assignment with ClassCastException.
      id = R.id.floatingActionMode;
      FloatingActionMode actionMode = ViewBindings.findChildViewById(rootView, id);
      if (actionMode == null) {
        break missingId;
      }

      // ivEmpty must exist but is not kept; only its presence is checked, as with tvEmpty further
      // down.
      id = R.id.ivEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.llBottomActionContainer;
      LinearLayout llBottomActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomActionContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // tvEmpty is the last check, so a layout missing several views reports the first one in this
      // order, starting from checkItem.
      id = R.id.tvEmpty;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // All nine lookups succeeded here; the root is cast to RelativeLayout and the nested
      // checkItem binding is stored as it is.
      return new FolderViewerBinding((RelativeLayout) rootView, editSearch, fab, actionMode, checkItem, llBottomActionContainer, recyclerView, toolbar);
    }
    // id names whichever lookup broke out of the block; for example a layout without a toolbar
    // yields a message with the toolbar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
