package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;
import com.gv.notes.tasks.data.TasksSpecificStyle;

import kotlin.coroutines.Continuation;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Writes the value into the style attribute picked by styleType, 0 to 5, on a copy of the current
 * tasks style, then saves it.
 */
public final class StyleUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int styleType;
    public final TasksStyleSettingsFragment fragment;
    public final int value;

    public StyleUpdateCoroutine(int styleType, TasksStyleSettingsFragment fragment, int value, Continuation continuation) {
        super(2, continuation);
        this.styleType = styleType;
        this.fragment = fragment;
        this.value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StyleUpdateCoroutine(this.styleType, this.fragment, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        StyleUpdateCoroutine coroutine = (StyleUpdateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        TasksStyleSettingsFragment fragment = this.fragment;
        int styleType = this.styleType;
        // A styleType outside 0 to 5 is ignored and nothing is saved.
        if (styleType >= 0 && styleType <= 5) {
            TasksSpecificStyle style = fragment.styleOverride;
            // With no override set, the stored style is loaded and turned into its dark variant if
            // isThemeDependent is set, else its light one.
            if (style == null) {
                boolean themeDependent = fragment.isThemeDependent;
                if (themeDependent) {
                    style = fragment.loadTasksStyle().toDarkStyle();
                } else {
                    if (themeDependent) {
                        throw new NoWhenBranchMatchedException();
                    }
                    style = fragment.loadTasksStyle().toLightStyle();
                }
            }
            // the mask keeps every attribute except the one chosen by styleType
            switch (styleType) {
                case 0:
                    // Each mask is 131071 minus 1 << styleType: 131070 for case 0, 131069 for case
                    // 1, down to 131039 for case 5.
                    fragment.saveStyle(TasksSpecificStyle.copy(style, this.value, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131070));
                    break;

                case 1:
                    fragment.saveStyle(TasksSpecificStyle.copy(style, 0, this.value, 0, 0, 0, 0, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131069));
                    break;

                case 2:
                    fragment.saveStyle(TasksSpecificStyle.copy(style, 0, 0, this.value, 0, 0, 0, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131067));
                    break;

                case 3:
                    fragment.saveStyle(TasksSpecificStyle.copy(style, 0, 0, 0, this.value, 0, 0, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131063));
                    break;

                case 4:
                    fragment.saveStyle(TasksSpecificStyle.copy(style, 0, 0, 0, 0, this.value, 0, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131055));
                    break;

                case 5:
                    fragment.saveStyle(TasksSpecificStyle.copy(style, 0, 0, 0, 0, 0, this.value, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, null, 131039));
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
