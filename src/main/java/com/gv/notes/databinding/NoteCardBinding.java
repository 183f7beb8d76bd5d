// Written by hand the way AGP generates it from res/layout/note_card.xml.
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
 * Binds a note card: folder and pin icons, the content text and the date text. bind resolves the
 * four children in order, and the inflate overloads delegate to it after inflating note_card.
 */
public final class NoteCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView root;

  /**
   * Not looked up by id: bind sets it to the root card, so noteCard, root and rootView all refer
   * to one CardView.
   */
  @NonNull
  public final CardView noteCard;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final TextView noteContent;

  @NonNull
  public final TextView noteDate;

  @NonNull
  public final ImageView pinIcon;

  public NoteCardBinding(@NonNull CardView rootView, @NonNull CardView noteCard, @NonNull ImageView folderIcon, @NonNull TextView noteContent, @NonNull TextView noteDate, @NonNull ImageView pinIcon) {
    this.rootView = rootView;
    this.root = rootView;
    this.noteCard = noteCard;
    this.folderIcon = folderIcon;
    this.noteContent = noteContent;
    this.noteDate = noteDate;
    this.pinIcon = pinIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only provides layout params. A true attachToParent
   * needs a non-null parent for addView.
   */
  @NonNull
  public static NoteCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.note_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first, so a root of another type throws ClassCastException before any
      // child lookup.
      CardView noteCard = (CardView) rootView;

      // id is reassigned before each search, so on a break it names the first missing view; for
      // example, it names noteContent when noteContent and pinIcon are both absent.
      id = R.id.folderIcon;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.noteContent;
      TextView noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.noteDate;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.pinIcon;
      ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinIcon == null) {
        break missingId;
      }

      return new NoteCardBinding((CardView) rootView, noteCard, folderIcon, noteContent, noteDate, pinIcon);
    }
    // getResourceName resolves the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
