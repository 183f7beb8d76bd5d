// Written by hand the way AGP generates it from res/layout/action_bar_buttons.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Holds a row of two image buttons under a LinearLayout root; the public root field and getRoot
 * give the same view.
 */
public final class ActionBarButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageButton primaryButton;

  @NonNull
  public final ImageButton secondaryButton;

  /**
   * rootView and root receive the same view, so getRoot and the public field can never differ.
   */
  public ActionBarButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton primaryButton, @NonNull ImageButton secondaryButton) {
    this.rootView = rootView;
    this.root = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarButtonsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout parameters come from parent
    // while the returned view is still the layout root that bind expects.
    View root = inflater.inflate(R.layout.action_bar_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; on a null result the break leaves this block and the throw
    // reports that id's resource name, for example the entry for secondaryButton when only that
    // button is absent.
    missingId: {
      id = R.id.primaryButton;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // the root cannot stand in for either button.
      ImageButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ImageButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new ActionBarButtonsBinding((LinearLayout) rootView, primaryButton, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
