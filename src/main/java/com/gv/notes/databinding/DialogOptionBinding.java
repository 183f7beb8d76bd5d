// Written by hand the way AGP generates it from res/layout/dialog_option.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * An option card: the card is the layout root itself and label is the one text view looked up
 * inside it.
 */
public final class DialogOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView root;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView label;

  /**
   * rootView, root and card all receive the same CardView.
   */
  public DialogOptionBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull TextView label) {
    this.rootView = rootView;
    this.root = rootView;
    this.card = card;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root, taken by a cast rather than a lookup, so only label can be missing;
      // a root that is not a CardView throws ClassCastException here.
      CardView card = (CardView) rootView;

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      // A missing label breaks to the throw with id set to R.id.label.
      if (label == null) {
        break missingId;
      }

      return new DialogOptionBinding((CardView) rootView, card, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
