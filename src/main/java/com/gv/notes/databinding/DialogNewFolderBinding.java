// Written by hand the way AGP generates it from res/layout/dialog_new_folder.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Holds the new-folder dialog's views: a create button, a text field and an error text, under a
 * LinearLayout root.
 */
public final class DialogNewFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etText;

  @NonNull
  public final TextView tvError;

  /**
   * rootView backs getRoot and root is the public field for the same view.
   */
  public DialogNewFolderBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate, @NonNull EditText etText, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.root = rootView;
    this.btnCreate = btnCreate;
    this.etText = etText;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewFolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters here; addView below attaches when asked, so
    // inflate always hands the layout root itself to bind.
    View root = inflater.inflate(R.layout.dialog_new_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewFolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCreate, etText, tvError; the first null result breaks out with
    // its id kept for the message below.
    missingId: {
      id = R.id.btnCreate;
      // findChildViewById looks only among rootView's children, never at rootView itself.
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogNewFolderBinding((LinearLayout) rootView, btnCreate, etText, tvError);
    }
    // getResourceName turns the failed id into its full resource name, which the
    // NullPointerException message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
