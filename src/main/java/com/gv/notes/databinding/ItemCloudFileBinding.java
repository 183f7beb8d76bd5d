// Written by hand the way AGP generates it from res/layout/item_cloud_file.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Holds direct references to the three views of one cloud file row, so callers skip repeated
 * lookups. Instances come from bind, either directly or through one of the two inflate overloads.
 */
public final class ItemCloudFileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final ImageView ivFolderIcon;

  @NonNull
  public final TextView title;

  public ItemCloudFileBinding(@NonNull CardView rootView, @NonNull ImageView ivFolderIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.root = rootView;
    this.ivFolderIcon = ivFolderIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so its layout params apply, but attaches separately. parent must be
   * non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemCloudFileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudFileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view;
    // if both views are absent, the error names ivFolderIcon only. The view with id tvTitle is
    // stored in the title field.
    missingId: {
      id = R.id.ivFolderIcon;
      ImageView ivFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFolderIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCloudFileBinding((CardView) rootView, ivFolderIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
