// Written by hand the way AGP generates it from res/layout/folder_renamer.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Binds the folder_renamer layout, exposing its rename button and name field alongside the
 * LinearLayout root.
 */
public final class FolderRenamerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnRename;

  @NonNull
  public final EditText etName;

  public FolderRenamerBinding(@NonNull LinearLayout rootView, @NonNull Button btnRename, @NonNull EditText etName) {
    this.rootView = rootView;
    // root duplicates rootView so callers can use either the public field or getRoot.
    this.root = rootView;
    this.btnRename = btnRename;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderRenamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderRenamerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps parent only as the source of layout parameters; attaching happens
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.folder_renamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderRenamerBinding bind(@NonNull View rootView) {
    int id;
    // btnRename is looked up before etName, so when both are missing the exception names
    // btnRename.
    missingId: {
      id = R.id.btnRename;
      Button btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to LinearLayout, which the
      // layout's root type must match.
      return new FolderRenamerBinding((LinearLayout) rootView, btnRename, etName);
    }
    // id still holds the lookup that failed, which getResourceName converts into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
