/*
 * Gives typed access to the style_margins_item layout under a ConstraintLayout root. It holds four
 * margin text inputs, a minus and a plus ImageButton for each of bottom, end, start and top, and a
 * ConstraintLayout Group. The inflate overloads build the tree and pass its root to bind. bind
 * resolves thirteen children by ID in a fixed order and throws an exception naming the first that
 * is missing. The constructor also sets four editText fields that alias the four inputs under a
 * different order.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.NoteEditText;

/**
 * View binding for layout style_margins_item.xml, as the build tools would generate it.
 */
public final class StyleMarginsItemBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The bottom margin input, from styleMarginBottomInput.
     */
    @NonNull
    public final NoteEditText firstSizeInput;

    /**
     * butCounter1, 2, 5 and 6 are the minus buttons for bottom, end, start and top in that order.
     */
    @NonNull
    public final ImageButton butCounter1;

    @NonNull
    public final ImageButton butCounter2;

    @NonNull
    public final ImageButton butCounter5;

    @NonNull
    public final ImageButton butCounter6;

    /**
     * butCounter7 and 8 are the bottom and end plus buttons; butCounter10 is the start plus and
     * butCounter9 the top plus, so the numbers do not follow the side order.
     */
    @NonNull
    public final ImageButton butCounter7;

    @NonNull
    public final ImageButton butCounter8;

    @NonNull
    public final ImageButton butCounter10;

    @NonNull
    public final ImageButton butCounter9;

    /**
     * secondSizeInput is the end input, thirdSizeInput the start input and fourthSizeInput the top
     * input.
     */
    @NonNull
    public final NoteEditText secondSizeInput;

    /**
     * A ConstraintLayout Group is a helper that references other views by ID rather than
     * containing them.
     */
    @NonNull
    public final Group marginsGroup;

    @NonNull
    public final NoteEditText thirdSizeInput;

    @NonNull
    public final NoteEditText fourthSizeInput;

    /**
     * The editText fields hold no views of their own; each is set from one of the four size
     * inputs.
     */
    @NonNull
    public final NoteEditText editText1;

    @NonNull
    public final NoteEditText editText2;

    @NonNull
    public final NoteEditText editText3;

    @NonNull
    public final NoteEditText editText4;

    /**
     * Takes the root and thirteen children; several parameters share a type, so callers must
     * follow this exact order or views land in the wrong fields without any compile error.
     */
    public StyleMarginsItemBinding(@NonNull ConstraintLayout root, @NonNull NoteEditText firstSizeInput, @NonNull ImageButton butCounter1, @NonNull ImageButton butCounter2, @NonNull ImageButton butCounter5, @NonNull ImageButton butCounter6, @NonNull ImageButton butCounter7, @NonNull ImageButton butCounter8, @NonNull ImageButton butCounter10, @NonNull ImageButton butCounter9, @NonNull NoteEditText secondSizeInput, @NonNull Group marginsGroup, @NonNull NoteEditText thirdSizeInput, @NonNull NoteEditText fourthSizeInput) {
        this.root = root;
        this.firstSizeInput = firstSizeInput;
        this.butCounter1 = butCounter1;
        this.butCounter2 = butCounter2;
        this.butCounter5 = butCounter5;
        this.butCounter6 = butCounter6;
        this.butCounter7 = butCounter7;
        this.butCounter8 = butCounter8;
        this.butCounter10 = butCounter10;
        this.butCounter9 = butCounter9;
        this.secondSizeInput = secondSizeInput;
        this.marginsGroup = marginsGroup;
        this.thirdSizeInput = thirdSizeInput;
        this.fourthSizeInput = fourthSizeInput;
        // Alias order differs from the input order: editText1 is top, editText2 bottom, editText3
        // start and editText4 end, whereas first to fourth are bottom, end, start and top.
        this.editText1 = fourthSizeInput;
        this.editText2 = firstSizeInput;
        this.editText3 = thirdSizeInput;
        this.editText4 = secondSizeInput;
    }

    @NonNull
    public static StyleMarginsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleMarginsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the ConstraintLayout root, which
        // bind casts.
        View root = inflater.inflate(R.layout.style_margins_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleMarginsItemBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups run in order, and the first null breaks out with id still set; for
        // example, if only styleMarginTopInput is absent, the twelve earlier lookups succeed and
        // the message names that ID.
        missingId: {
            id = R.id.styleMarginBottomInput;
            NoteEditText firstSizeInput = rootView.findViewById(id);
            if (firstSizeInput == null) {
                break missingId;
            }
            id = R.id.styleMarginBottomMinus;
            ImageButton butCounter1 = rootView.findViewById(id);
            if (butCounter1 == null) {
                break missingId;
            }
            id = R.id.styleMarginEndMinus;
            ImageButton butCounter2 = rootView.findViewById(id);
            if (butCounter2 == null) {
                break missingId;
            }
            id = R.id.styleMarginStartMinus;
            ImageButton butCounter5 = rootView.findViewById(id);
            if (butCounter5 == null) {
                break missingId;
            }
            id = R.id.styleMarginTopMinus;
            ImageButton butCounter6 = rootView.findViewById(id);
            if (butCounter6 == null) {
                break missingId;
            }
            id = R.id.styleMarginBottomPlus;
            ImageButton butCounter7 = rootView.findViewById(id);
            if (butCounter7 == null) {
                break missingId;
            }
            id = R.id.styleMarginEndPlus;
            ImageButton butCounter8 = rootView.findViewById(id);
            if (butCounter8 == null) {
                break missingId;
            }
            id = R.id.styleMarginStartPlus;
            // The start plus button is stored as butCounter10, and the top plus button below as
            // butCounter9.
            ImageButton butCounter10 = rootView.findViewById(id);
            if (butCounter10 == null) {
                break missingId;
            }
            id = R.id.styleMarginTopPlus;
            ImageButton butCounter9 = rootView.findViewById(id);
            if (butCounter9 == null) {
                break missingId;
            }
            id = R.id.styleMarginEndInput;
            NoteEditText secondSizeInput = rootView.findViewById(id);
            if (secondSizeInput == null) {
                break missingId;
            }
            // The Group must be a direct or nested child of the root, because findViewById also
            // matches the root itself but the root is a ConstraintLayout, not a Group.
            id = R.id.styleMarginsGroup;
            Group marginsGroup = rootView.findViewById(id);
            if (marginsGroup == null) {
                break missingId;
            }
            id = R.id.styleMarginStartInput;
            NoteEditText thirdSizeInput = rootView.findViewById(id);
            if (thirdSizeInput == null) {
                break missingId;
            }
            id = R.id.styleMarginTopInput;
            NoteEditText fourthSizeInput = rootView.findViewById(id);
            if (fourthSizeInput == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order; swapping two of the same type
            // would compile but bind the wrong button or input.
            return new StyleMarginsItemBinding((ConstraintLayout) rootView, firstSizeInput, butCounter1, butCounter2, butCounter5, butCounter6, butCounter7, butCounter8, butCounter10, butCounter9, secondSizeInput, marginsGroup, thirdSizeInput, fourthSizeInput);
        }
        // Converts the ID of the failed lookup into its resource name so the exception shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
