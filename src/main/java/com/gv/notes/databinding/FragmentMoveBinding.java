// Written by hand the way AGP generates it from res/layout/fragment_move.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * Binds the fragment_move layout: two CardViews, the notesList RecyclerView and the tvTitle
 * TextView, exposed as titleText.
 */
public final class FragmentMoveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CardView backCV;

  @NonNull
  public final CardView newFolderCard;

  /**
   * The RecyclerView under the notesList id.
   */
  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final TextView titleText;

  public FragmentMoveBinding(@NonNull LinearLayout rootView, @NonNull CardView backCV, @NonNull CardView newFolderCard, @NonNull RecyclerView notesList, @NonNull TextView titleText) {
    this.rootView = rootView;
    // root is the same LinearLayout returned by getRoot.
    this.root = rootView;
    this.backCV = backCV;
    this.newFolderCard = newFolderCard;
    this.notesList = notesList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the layout parameters,
    // and addView attaches the view only when requested.
    View root = inflater.inflate(R.layout.fragment_move, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backCV, newFolderCard, notesList, tvTitle; the first null breaks out and id
    // names it, so a layout missing both card views reports backCV.
    missingId: {
      id = R.id.backCV;
      CardView backCV = ViewBindings.findChildViewById(rootView, id);
      if (backCV == null) {
        break missingId;
      }

      id = R.id.newFolderCard;
      CardView newFolderCard = ViewBindings.findChildViewById(rootView, id);
      if (newFolderCard == null) {
        break missingId;
      }

      id = R.id.notesList;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      // The tvTitle id is stored in the titleText field.
      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All four views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentMoveBinding((LinearLayout) rootView, backCV, newFolderCard, notesList, titleText);
    }
    // getResourceName maps the failing id to its name, e.g. notesList when the list is absent,
    // which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
