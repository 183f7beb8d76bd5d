/*
 * Coroutine body that replaces one of six colors in the notes style and saves the result. index
 * picks the color (0 to 5) and value is the new color. invokeSuspend resolves a base style, asks
 * StyleSidesKt.withColor for a copy with that one color changed, and passes the copy to the
 * fragment's saveNotesStyle. The base is the fragment's overrideStyle when that is set; otherwise
 * it is a light or dark variant of loadNotesStyle(). create copies all three fields into a new
 * task, and invoke runs that task at once.
 */
package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.gv.notes.notes.data.NotesSpecificStyle;
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotesStyleFontUpdateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Color slot from 0 to 5; any other value makes invokeSuspend save nothing.
     */
    public final int index;
    public final NotesStyleSettingsFragment fragment;
    /**
     * New color, passed unchanged to withColor.
     */
    public final int value;

    public NotesStyleFontUpdateTask(int index, NotesStyleSettingsFragment fragment, int value, Continuation continuation) {
        super(2, continuation);
        this.index = index;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotesStyleSettingsFragment notesStyleSettings = this.fragment;
        int value = this.value;
        // The scope argument is ignored; only the continuation differs from this task.
        return new NotesStyleFontUpdateTask(index, notesStyleSettings, value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body synchronously on the new task and returns Unit, since the body never
        // suspends.
        NotesStyleFontUpdateTask coroutine = (NotesStyleFontUpdateTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

	    NotesStyleSettingsFragment notesStyleSettings;


        // invoke passes Unit, so this throws only when the task is resumed with a failed result.
        ResultKt.throwOnFailure(obj);
        int i = index;
        NotesStyleSettingsFragment fragment = this.fragment;
        // The index selects which of the six color slots receives the new value
        switch (i) {
            case 0:

	            notesStyleSettings = fragment;

                // An override already held by the fragment takes priority, so repeated edits build
                // on it. This task only reads overrideStyle and never assigns it.
                NotesSpecificStyle overrideStyle = notesStyleSettings.overrideStyle;
                if (overrideStyle == null) {
                    // With no override, the base follows isNightMode: true takes
                    // loadNotesStyle().toLightStyle() and false takes toDarkStyle(). Example:
                    // index 3, isNightMode false and no override give
                    // withColor(loadNotesStyle().toDarkStyle(), 3, value).
                    boolean nightMode = notesStyleSettings.isNightMode;
                    if (nightMode) {
                        overrideStyle = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode) {
                        overrideStyle = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // withColor copies the style with one colour replaced. Slot 0 is the first field,
                // the background, so only the first field takes this.value. Every other field is
                // kept from overrideStyle.
                NotesSpecificStyle style = StyleSidesKt.withColor(overrideStyle, 0, this.value);
                // Each case ends with exactly one save; the remaining cases repeat these steps
                // with their own slot number.
                notesStyleSettings.saveNotesStyle(style);
                break;
            case 1:

	            notesStyleSettings = fragment;

                // Same base resolution as case 0: the override if present, else the loaded style's
                // variant chosen by isNightMode.
                NotesSpecificStyle overrideStyle2 = notesStyleSettings.overrideStyle;
                if (overrideStyle2 == null) {
                    boolean nightMode2 = notesStyleSettings.isNightMode;
                    if (nightMode2) {
                        overrideStyle2 = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode2) {
                        overrideStyle2 = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Slot 1 is the selection background, so only the second field takes
                // this.value.
                NotesSpecificStyle style2 = StyleSidesKt.withColor(overrideStyle2, 1, this.value);
                // Only value comes from the task's input here; the slot number is fixed by the
                // case, not read from i.
                notesStyleSettings.saveNotesStyle(style2);
                break;
            case 2:

	            notesStyleSettings = fragment;

                // Base resolved exactly as in case 0.
                NotesSpecificStyle overrideStyle3 = notesStyleSettings.overrideStyle;
                if (overrideStyle3 == null) {
                    boolean nightMode3 = notesStyleSettings.isNightMode;
                    if (nightMode3) {
                        overrideStyle3 = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode3) {
                        overrideStyle3 = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Slot 2 is the text colour, so only the third field takes
                // this.value.
                NotesSpecificStyle style3 = StyleSidesKt.withColor(overrideStyle3, 2, this.value);
                notesStyleSettings.saveNotesStyle(style3);
                break;
            case 3:

	            notesStyleSettings = fragment;

                // Base resolved exactly as in case 0.
                NotesSpecificStyle overrideStyle4 = notesStyleSettings.overrideStyle;
                if (overrideStyle4 == null) {
                    boolean nightMode4 = notesStyleSettings.isNightMode;
                    if (nightMode4) {
                        overrideStyle4 = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode4) {
                        overrideStyle4 = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Slot 3 is the date colour, so only the fourth field takes
                // this.value.
                NotesSpecificStyle style4 = StyleSidesKt.withColor(overrideStyle4, 3, this.value);
                notesStyleSettings.saveNotesStyle(style4);
                break;
            case 4:

	            notesStyleSettings = fragment;

                // Base resolved exactly as in case 0.
                NotesSpecificStyle overrideStyle5 = notesStyleSettings.overrideStyle;
                if (overrideStyle5 == null) {
                    boolean nightMode5 = notesStyleSettings.isNightMode;
                    if (nightMode5) {
                        overrideStyle5 = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode5) {
                        overrideStyle5 = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Slot 4 is the folder icon colour, so only the fifth field takes
                // this.value.
                NotesSpecificStyle style5 = StyleSidesKt.withColor(overrideStyle5, 4, this.value);
                notesStyleSettings.saveNotesStyle(style5);
                break;
            case 5:

	            notesStyleSettings = fragment;

                // Base resolved exactly as in case 0.
                NotesSpecificStyle overrideStyle6 = notesStyleSettings.overrideStyle;
                if (overrideStyle6 == null) {
                    boolean nightMode6 = notesStyleSettings.isNightMode;
                    if (nightMode6) {
                        overrideStyle6 = notesStyleSettings.loadNotesStyle().toLightStyle();
                    }else if (!nightMode6) {
                        overrideStyle6 = notesStyleSettings.loadNotesStyle().toDarkStyle();
                    }else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Slot 5 is the pin icon colour, so only the sixth field takes
                // this.value.
                NotesSpecificStyle style6 = StyleSidesKt.withColor(overrideStyle6, 5, this.value);
                notesStyleSettings.saveNotesStyle(style6);
                break;
        }
        // Reached for every index; indexes outside 0 to 5 match no case and leave the style
        // untouched.
        return Unit.INSTANCE;
    }
}
