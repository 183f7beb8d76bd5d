/*
 * Composable body that shows a one-line reminder summary for a list. The text depends on the list
 * size: an empty-state string for zero, the formatted date of the first reminder for one, and a
 * plural string with the count for more. Each case builds its text inside its own replaceable
 * group, and the result is passed to NotesText.show.
 */
package ui;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import collections.CollectionUtils;

import com.gv.notes.R;
import com.gv.notes.tasks.data.database.Task;

import common.Unit;

import dates.DateFormatter;

import functions.SuspendFunction2;

import java.util.Arrays;
import java.util.List;

import runtime.ComposerParams;

import widgets.NotesText;

public final class ReminderSummary implements SuspendFunction2 {
    public final List tasks;

    public ReminderSummary(List list) {
        this.tasks = list;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composer, Object flags) {
        String summary;
        ComposerParams composerParams = (ComposerParams) composer;
        int intValue = ((Number) flags).intValue();
        // If the flags test passes and the composer reports it is skipping, nothing is built or
        // emitted.
        if ((intValue & 11) == 2 && composerParams.isSkipping()) {
            composerParams.skipToGroupEnd();
        } else {
            List list = this.tasks;
            int size = list.size();
            if (size != 0) {
                if (size != 1) {
                    // Each size case uses a distinct group key, so a change in size replaces the
                    // group instead of reusing another case's slots.
                    composerParams.startReplaceableGroup(10422402);
                    Object[] formatArgs = {Integer.valueOf(size)};
                    composerParams.consume(AndroidCompositionLocals_androidKt.a);
                    // getQuantityString picks the plural form for size and formats it with size as
                    // the only argument; for example, 3 reminders insert the count 3.
                    summary = ((Context) composerParams.consume(AndroidCompositionLocals_androidKt.b)).getResources().getQuantityString(R.plurals.tasks_reminders_summary, size, Arrays.copyOf(formatArgs, 1));
                    composerParams.endGroup(false);
                } else {
                    composerParams.startReplaceableGroup(10420975);
                    // The first element must be a Task.Reminder, or the cast throws; its
                    // dateTimeMillis is converted to a date and formatted with the current
                    // Context.
                    String format = DateFormatter.format(DateFormatter.toDate(((Task.Reminder) CollectionUtils.first(list)).dateTimeMillis), (Context) composerParams.consume(AndroidCompositionLocals_androidKt.b), false, 6);
                    // A null result from DateFormatter.format falls back to an empty string, so
                    // NotesText never receives null text.
                    summary = format != null ? format : "";
                    composerParams.endGroup(false);
                }
            } else {
                composerParams.startReplaceableGroup(10412807);
                composerParams.consume(AndroidCompositionLocals_androidKt.a);
                summary = ((Context) composerParams.consume(AndroidCompositionLocals_androidKt.b)).getResources().getString(R.string.tasks_reminders_summary_empty);
                composerParams.endGroup(false);
            }
            NotesText.show(summary, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerParams, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
