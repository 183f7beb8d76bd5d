/*
 * Sets one colour slot of the tasks style to value and saves the result through the fragment's
 * saveStyle, from a coroutine body. It starts from the fragment's styleOverride, which
 * ApplyTasksStyleCoroutine assigns, and loads the stored style only when that field is null.
 * styleType values outside 0 to 5 save nothing. invoke runs the body through create straight to
 * its end.
 */
package app.tasks.settings;

import app.notes.style.StyleSidesKt;

import kotlinx.coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;
import com.gv.notes.tasks.data.TasksSpecificStyle;

import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class StyleUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Colour slot to change, from 0 to 5; any value out of that range makes the body a no-op.
     */
    public final int styleType;
    public final TasksStyleSettingsFragment fragment;
    /**
     * Colour value written into the slot, passed to withColor unchanged.
     */
    public final int value;

    public StyleUpdateCoroutine(int styleType, TasksStyleSettingsFragment fragment, int value, Continuation continuation) {
        super(2, continuation);
        this.styleType = styleType;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all three captured values into the new instance; the first argument is ignored.
        return new StyleUpdateCoroutine(this.styleType, this.fragment, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The casts require a CoroutineScope and a Continuation; the body then runs without
        // suspending before Unit is returned.
        StyleUpdateCoroutine coroutine = (StyleUpdateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before anything is loaded or saved.
        ResultKt.throwOnFailure(obj);
        TasksStyleSettingsFragment fragment = this.fragment;
        int styleType = this.styleType;
        // For example, styleType 2 with value v saves withColor(style, 2, v), while styleType 6 or
        // -1 skips straight to returning Unit.
        if (styleType >= 0 && styleType <= 5) {
            TasksSpecificStyle style = fragment.styleOverride;
            // With no override set, the stored style is loaded and turned into its light variant if
            // isThemeDependent is set, else its dark one, as the fragment does.
            if (style == null) {
                boolean themeDependent = fragment.isThemeDependent;
                if (themeDependent) {
                    style = fragment.loadTasksStyle().toLightValues();
                } else {
                    if (themeDependent) {
                        throw new NoWhenBranchMatchedException();
                    }
                    style = fragment.loadTasksStyle().toDarkValues();
                }
            }
            // withColor keeps every attribute except the colour chosen by styleType
            switch (styleType) {
                case 0:
                    // The slot is styleType: 0 background, 1 selection background, 2 text, 3 reminder
                    // date, 4 pin icon, 5 reorder icon.
                    fragment.saveStyle(StyleSidesKt.withColor(style, 0, this.value));
                    break;

                case 1:
                    fragment.saveStyle(StyleSidesKt.withColor(style, 1, this.value));
                    break;

                case 2:
                    fragment.saveStyle(StyleSidesKt.withColor(style, 2, this.value));
                    break;

                case 3:
                    fragment.saveStyle(StyleSidesKt.withColor(style, 3, this.value));
                    break;

                case 4:
                    fragment.saveStyle(StyleSidesKt.withColor(style, 4, this.value));
                    break;

                case 5:
                    fragment.saveStyle(StyleSidesKt.withColor(style, 5, this.value));
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
