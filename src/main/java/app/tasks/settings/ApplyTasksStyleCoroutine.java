/*
 * Resets parts of the stored tasks style for the option indices in selectedIndices, as a coroutine
 * body. It sets the fragment's in-memory styleOverride and saves the same style as JSON under the
 * "tasksStyle" preference key. Three indices restore a new default TasksStyle, and exactly {1, 2}
 * restores both colour sides in one step. Any other set is handled index by index, each index
 * reloading the style through loadTasksStyle and saving it again. invoke builds a fresh instance
 * through create and runs the body straight through, since it never suspends.
 */
package app.tasks.settings;

import kotlinx.coroutines.CoroutineScope;

import android.content.SharedPreferences;

import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment;
import com.gv.notes.tasks.data.TasksStyle;

import kotlinx.serialization.json.Json;

import app.notes.style.StyleSidesKt;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ApplyTasksStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only indices 0, 1 and 2 are acted on in the per-index loop; other values are ignored.
     * Elements must be Numbers, because the loop casts them.
     */
    public final HashSet selectedIndices;
    public final TasksStyleSettingsFragment fragment;

    public ApplyTasksStyleCoroutine(HashSet selectedIndices, TasksStyleSettingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.selectedIndices = selectedIndices;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured set and fragment into a new instance for the given continuation;
        // invoke depends on this.
        return new ApplyTasksStyleCoroutine(this.selectedIndices, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The body has no suspension point, so calling invokeSuspend directly finishes all the
        // work before Unit is returned.
        ApplyTasksStyleCoroutine coroutine = (ApplyTasksStyleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(obj);
        // Only the count is checked: any three indices, e.g. {0, 1, 2}, replace the whole style
        // with new TasksStyle() defaults.
        if (this.selectedIndices.size() == 3) {
            TasksStyle defaultStyle = new TasksStyle();
            // The override takes the light variant when isThemeDependent is set (the light theme
            // is shown); both other branches give the dark variant.
            this.fragment.styleOverride = this.fragment.isThemeDependent ? defaultStyle.toLightValues() : this.fragment.isThemeDependent ? defaultStyle.toDarkValues() : defaultStyle.toDarkValues();
            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
            Json json = this.fragment.getJson();
            editor.putString("tasksStyle", json.encodeToString(TasksStyle.Companion.serializer(), defaultStyle));
            // apply() updates the preferences in memory at once and writes to disk in the
            // background, reporting no success or failure.
            editor.apply();
        } else if (this.selectedIndices.size() == 2 && this.selectedIndices.contains(new Integer(1)) && this.selectedIndices.contains(new Integer(2))) {
            TasksStyle currentStyle = this.fragment.loadTasksStyle();
            // reset the colors
            TasksStyle updatedStyle = StyleSidesKt.withDefaultColors(currentStyle);
            this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toLightValues() : this.fragment.isThemeDependent ? updatedStyle.toDarkValues() : updatedStyle.toDarkValues();
            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
            Json json = this.fragment.getJson();
            editor.putString("tasksStyle", json.encodeToString(TasksStyle.Companion.serializer(), updatedStyle));
            editor.apply();
        } else {
            // An empty set writes nothing. A set such as {0, 2} saves twice, once per index, each
            // time after a fresh loadTasksStyle.
            Iterator iterator = this.selectedIndices.iterator();
            while (iterator.hasNext()) {
                int index = ((Number) iterator.next()).intValue();
                if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            // keep the light colors and reset the dark colors
                            TasksStyle currentStyle = this.fragment.loadTasksStyle();
                            TasksStyle updatedStyle = StyleSidesKt.withDefaultColorSide(currentStyle, false);
                            this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toLightValues() : this.fragment.isThemeDependent ? updatedStyle.toDarkValues() : updatedStyle.toDarkValues();
                            SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                            Json json = this.fragment.getJson();
                            editor.putString("tasksStyle", json.encodeToString(TasksStyle.Companion.serializer(), updatedStyle));
                            editor.apply();
                        }
                    } else {
                        // reset the light colors and keep the dark colors
                        TasksStyle currentStyle = this.fragment.loadTasksStyle();
                        TasksStyle updatedStyle = StyleSidesKt.withDefaultColorSide(currentStyle, true);
                        this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toLightValues() : this.fragment.isThemeDependent ? updatedStyle.toDarkValues() : updatedStyle.toDarkValues();
                        SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                        Json json = this.fragment.getJson();
                        editor.putString("tasksStyle", json.encodeToString(TasksStyle.Companion.serializer(), updatedStyle));
                        editor.apply();
                    }
                } else {
                    // keep the colors and reset the other attributes
                    TasksStyle currentStyle = this.fragment.loadTasksStyle();
                    TasksStyle updatedStyle = StyleSidesKt.withDefaultsButColors(currentStyle);
                    this.fragment.styleOverride = this.fragment.isThemeDependent ? updatedStyle.toLightValues() : this.fragment.isThemeDependent ? updatedStyle.toDarkValues() : updatedStyle.toDarkValues();
                    SharedPreferences.Editor editor = this.fragment.getPreferences().edit();
                    Json json = this.fragment.getJson();
                    editor.putString("tasksStyle", json.encodeToString(TasksStyle.Companion.serializer(), updatedStyle));
                    editor.apply();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
