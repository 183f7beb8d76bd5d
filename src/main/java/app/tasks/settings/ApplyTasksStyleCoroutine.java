package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;
import com.gv.notes.tasks.data.TasksStyle;

import serialization.JsonCodec;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Resets parts of the saved tasks style according to selectedIndices: 0 resets the non-color
 * attributes, 1 the light colors, 2 the dark colors. Every path updates styleOverride and stores
 * the style as JSON under "tasksStyle".
 */
public final class ApplyTasksStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HashSet selectedIndices;
    public final TasksStyleSettingsFragment fragment;

    public ApplyTasksStyleCoroutine(HashSet selectedIndices, TasksStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.selectedIndices = selectedIndices;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyTasksStyleCoroutine(this.selectedIndices, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ApplyTasksStyleCoroutine coroutine = (ApplyTasksStyleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Any three entries replace the whole style with a default one, whichever indices they
        // are.
        if (this.selectedIndices.size() == 3) {
            TasksStyle defaultStyle = new TasksStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, 65535);
            // The override takes the dark variant only when isThemeDependent is set; both other
            // branches give the light variant.
            this.fragment.styleOverride = this.fragment.isThemeDependent ? defaultStyle.toDarkStyle() : this.fragment.isThemeDependent ? defaultStyle.toLightStyle() : defaultStyle.toLightStyle();
            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
            JsonCodec json = this.fragment.getJson();
            editor.putString("tasksStyle", json.encode(TasksStyle.Companion.serializer(), defaultStyle));
            // apply writes to disk asynchronously, while styleOverride already holds the new
            // style.
            editor.apply();
        } else if (this.selectedIndices.size() == 2 && this.selectedIndices.contains(new Integer(0)) && this.selectedIndices.contains(new Integer(1))) {
            TasksStyle currentStyle = this.fragment.loadTasksStyle();
            // reset the colors
            TasksStyle updatedStyle = new TasksStyle(null, null, null, null, null, null, currentStyle.textAlignment, currentStyle.textSize, currentStyle.textMaxLines, currentStyle.reminderDateSize, currentStyle.reminderIconSize, currentStyle.reminderDateVisibility, currentStyle.pinIconSize, currentStyle.reorderIconSize, currentStyle.internalMargins, 16447);
            this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toDarkStyle() : this.fragment.isThemeDependent ? updatedStyle.toLightStyle() : updatedStyle.toLightStyle();
            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
            JsonCodec json = this.fragment.getJson();
            editor.putString("tasksStyle", json.encode(TasksStyle.Companion.serializer(), updatedStyle));
            editor.apply();
        } else {
            // Each remaining index is applied on its own, and indices other than 0, 1 and 2 are
            // ignored. HashSet iteration order is unspecified, so they are not applied in a fixed
            // order.
            Iterator iterator = this.selectedIndices.iterator();
            while (iterator.hasNext()) {
                // Elements must be Numbers, or the cast fails.
                int index = ((Number) iterator.next()).intValue();
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // keep the light colors and reset the dark colors
                            TasksStyle currentStyle = this.fragment.loadTasksStyle();
                            TasksStyle defaults = new TasksStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, 65535);
                            TasksStyle.Color background = TasksStyle.Color.copy(currentStyle.backgroundColor, 0, defaults.backgroundColor.darkColor, 1);
                            TasksStyle.Color selModeBackground = TasksStyle.Color.copy(currentStyle.selModeBackgroundColor, 0, defaults.selModeBackgroundColor.darkColor, 1);
                            TasksStyle.Color text = TasksStyle.Color.copy(currentStyle.textColor, 0, defaults.textColor.darkColor, 1);
                            TasksStyle.Color reminderDate = TasksStyle.Color.copy(currentStyle.reminderDateColor, 0, defaults.reminderDateColor.darkColor, 1);
                            TasksStyle.Color pinIcon = TasksStyle.Color.copy(currentStyle.pinIconColor, 0, defaults.pinIconColor.darkColor, 1);
                            TasksStyle.Color reorderIcon = TasksStyle.Color.copy(currentStyle.reorderIconColor, 0, defaults.reorderIconColor.darkColor, 1);
                            // All non-color attributes are passed through unchanged; only the six
                            // colors differ.
                            TasksStyle updatedStyle = TasksStyle.copy(currentStyle, background, selModeBackground, text, reminderDate, pinIcon, reorderIcon, currentStyle.textAlignment, currentStyle.textSize, currentStyle.textMaxLines, currentStyle.reminderDateSize, currentStyle.reminderIconSize, currentStyle.reminderDateVisibility, currentStyle.pinIconSize, currentStyle.reorderIconSize, currentStyle.internalMargins);
                            this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toDarkStyle() : this.fragment.isThemeDependent ? updatedStyle.toLightStyle() : updatedStyle.toLightStyle();
                            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                            JsonCodec json = this.fragment.getJson();
                            editor.putString("tasksStyle", json.encode(TasksStyle.Companion.serializer(), updatedStyle));
                            editor.apply();
                        }
                    } else {
                        // reset the light colors and keep the dark colors
                        TasksStyle currentStyle = this.fragment.loadTasksStyle();
                        TasksStyle defaults = new TasksStyle(null, null, null, null, null, null, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, 65535);
                        TasksStyle.Color background = TasksStyle.Color.copy(currentStyle.backgroundColor, defaults.backgroundColor.lightColor, 0, 2);
                        TasksStyle.Color selModeBackground = TasksStyle.Color.copy(currentStyle.selModeBackgroundColor, defaults.selModeBackgroundColor.lightColor, 0, 2);
                        TasksStyle.Color text = TasksStyle.Color.copy(currentStyle.textColor, defaults.textColor.lightColor, 0, 2);
                        TasksStyle.Color reminderDate = TasksStyle.Color.copy(currentStyle.reminderDateColor, defaults.reminderDateColor.lightColor, 0, 2);
                        TasksStyle.Color pinIcon = TasksStyle.Color.copy(currentStyle.pinIconColor, defaults.pinIconColor.lightColor, 0, 2);
                        TasksStyle.Color reorderIcon = TasksStyle.Color.copy(currentStyle.reorderIconColor, defaults.reorderIconColor.lightColor, 0, 2);
                        // As with the dark reset, every non-color attribute is passed through
                        // unchanged.
                        TasksStyle updatedStyle = TasksStyle.copy(currentStyle, background, selModeBackground, text, reminderDate, pinIcon, reorderIcon, currentStyle.textAlignment, currentStyle.textSize, currentStyle.textMaxLines, currentStyle.reminderDateSize, currentStyle.reminderIconSize, currentStyle.reminderDateVisibility, currentStyle.pinIconSize, currentStyle.reorderIconSize, currentStyle.internalMargins);
                        this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toDarkStyle() : this.fragment.isThemeDependent ? updatedStyle.toLightStyle() : updatedStyle.toLightStyle();
                        SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                        JsonCodec json = this.fragment.getJson();
                        editor.putString("tasksStyle", json.encode(TasksStyle.Companion.serializer(), updatedStyle));
                        editor.apply();
                    }
                } else {
                    // keep the colors and reset the other attributes
                    TasksStyle currentStyle = this.fragment.loadTasksStyle();
                    // The six colors are carried over; every other attribute is passed as zero,
                    // false or null.
                    TasksStyle updatedStyle = new TasksStyle(currentStyle.backgroundColor, currentStyle.selModeBackgroundColor, currentStyle.textColor, currentStyle.reminderDateColor, currentStyle.pinIconColor, currentStyle.reorderIconColor, 0.0f, 0.0f, 0, 0.0f, 0, false, 0, 0, null, 65472);
                    this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toDarkStyle() : this.fragment.isThemeDependent ? updatedStyle.toLightStyle() : updatedStyle.toLightStyle();
                    SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                    JsonCodec json = this.fragment.getJson();
                    editor.putString("tasksStyle", json.encode(TasksStyle.Companion.serializer(), updatedStyle));
                    editor.apply();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
