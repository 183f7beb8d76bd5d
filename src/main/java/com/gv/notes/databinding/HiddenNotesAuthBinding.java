// Written by hand the way AGP generates it from res/layout/hidden_notes_auth.xml.
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.gv.notes.R;

/**
 * Holds the layout's header and status texts, a biometric icon, a toolbar and twelve
 * MaterialCardView keys named pinKey0 to pinKey9, pinKeyBackspace and pinKeyClear. bind is the
 * path that checks they all exist before building it.
 */
public final class HiddenNotesAuthBinding implements ViewBinding {
  /**
   * rootView backs getRoot and root exposes the same object publicly. The constructor fills both
   * from one argument, so they are always the same reference.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView headerText;

  /**
   * Each key field holds the card found under the id of the same name. This class sets no
   * listeners on the keys, so tap handling is up to callers.
   */
  @NonNull
  public final MaterialCardView pinKey0;

  @NonNull
  public final MaterialCardView pinKey1;

  @NonNull
  public final MaterialCardView pinKey2;

  @NonNull
  public final MaterialCardView pinKey3;

  @NonNull
  public final MaterialCardView pinKey4;

  @NonNull
  public final MaterialCardView pinKey5;

  @NonNull
  public final MaterialCardView pinKey6;

  @NonNull
  public final MaterialCardView pinKey7;

  @NonNull
  public final MaterialCardView pinKey8;

  @NonNull
  public final MaterialCardView pinKey9;

  @NonNull
  public final MaterialCardView pinKeyBackspace;

  @NonNull
  public final MaterialCardView pinKeyClear;

  /**
   * Found under R.id.ivBiometric.
   */
  @NonNull
  public final ImageView biometricIcon;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found under R.id.tvStatus.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Public, so a holder can be built without bind; its single root argument fills both rootView
   * and root.
   */
  public HiddenNotesAuthBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText, @NonNull MaterialCardView pinKey0, @NonNull MaterialCardView pinKey1, @NonNull MaterialCardView pinKey2, @NonNull MaterialCardView pinKey3, @NonNull MaterialCardView pinKey4, @NonNull MaterialCardView pinKey5, @NonNull MaterialCardView pinKey6, @NonNull MaterialCardView pinKey7, @NonNull MaterialCardView pinKey8, @NonNull MaterialCardView pinKey9, @NonNull MaterialCardView pinKeyBackspace, @NonNull MaterialCardView pinKeyClear, @NonNull ImageView biometricIcon, @NonNull Toolbar toolbar, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.root = rootView;
    this.headerText = headerText;
    this.pinKey0 = pinKey0;
    this.pinKey1 = pinKey1;
    this.pinKey2 = pinKey2;
    this.pinKey3 = pinKey3;
    this.pinKey4 = pinKey4;
    this.pinKey5 = pinKey5;
    this.pinKey6 = pinKey6;
    this.pinKey7 = pinKey7;
    this.pinKey8 = pinKey8;
    this.pinKey9 = pinKey9;
    this.pinKeyBackspace = pinKeyBackspace;
    this.pinKeyClear = pinKeyClear;
    this.biometricIcon = biometricIcon;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiddenNotesAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiddenNotesAuthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so inflate returns the new root, and the addView below
    // attaches it instead. parent carries no annotation here but is still dereferenced when
    // attachToParent is true, so it must be non-null then.
    View root = inflater.inflate(R.layout.hidden_notes_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiddenNotesAuthBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so after a break the message names the first absent view. The
    // lookup order is the guideline, the header, the icon, keys 0 to 9, backspace, clear, the
    // toolbar and then the status text.
    int id;
    missingId: {
      // guideline_reminder must exist, but its view is only null-checked and not kept, so no field
      // reaches it.
      id = R.id.guideline_reminder;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.ivBiometric;
      // The icon is found third but passed to the constructor after pinKeyClear. Which error is
      // reported follows the lookup order, while which field gets which view follows the
      // constructor call.
      ImageView biometricIcon = ViewBindings.findChildViewById(rootView, id);
      if (biometricIcon == null) {
        break missingId;
      }

      id = R.id.pinKey0;
      // Each keypad id is checked in turn. A layout missing only pinKey5 gets through pinKey0 to
      // pinKey4 and then fails naming pinKey5.
      MaterialCardView pinKey0 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey0 == null) {
        break missingId;
      }

      id = R.id.pinKey1;
      MaterialCardView pinKey1 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey1 == null) {
        break missingId;
      }

      id = R.id.pinKey2;
      MaterialCardView pinKey2 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey2 == null) {
        break missingId;
      }

      id = R.id.pinKey3;
      MaterialCardView pinKey3 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey3 == null) {
        break missingId;
      }

      id = R.id.pinKey4;
      MaterialCardView pinKey4 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey4 == null) {
        break missingId;
      }

      id = R.id.pinKey5;
      MaterialCardView pinKey5 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey5 == null) {
        break missingId;
      }

      id = R.id.pinKey6;
      MaterialCardView pinKey6 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey6 == null) {
        break missingId;
      }

      id = R.id.pinKey7;
      MaterialCardView pinKey7 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey7 == null) {
        break missingId;
      }

      id = R.id.pinKey8;
      MaterialCardView pinKey8 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey8 == null) {
        break missingId;
      }

      id = R.id.pinKey9;
      MaterialCardView pinKey9 = ViewBindings.findChildViewById(rootView, id);
      if (pinKey9 == null) {
        break missingId;
      }

      id = R.id.pinKeyBackspace;
      MaterialCardView pinKeyBackspace = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyBackspace == null) {
        break missingId;
      }

      id = R.id.pinKeyClear;
      MaterialCardView pinKeyClear = ViewBindings.findChildViewById(rootView, id);
      if (pinKeyClear == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Arguments are matched by position and twelve of them are MaterialCardView, so reordering
      // them would compile yet put keys in the wrong fields. The cast requires the root to be a
      // ConstraintLayout.
      return new HiddenNotesAuthBinding((ConstraintLayout) rootView, headerText, pinKey0, pinKey1, pinKey2, pinKey3, pinKey4, pinKey5, pinKey6, pinKey7, pinKey8, pinKey9, pinKeyBackspace, pinKeyClear, biometricIcon, toolbar, statusText);
    }
    // getResourceName expands the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
