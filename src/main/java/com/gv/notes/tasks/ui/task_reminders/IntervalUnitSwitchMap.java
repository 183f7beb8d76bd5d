/*
 * Builds a lookup array once, at class load, sized to the number of IntervalUnit values. It
 * assigns slots 0 to 3 the labels 1 to 4, so slot 2 holds 3.
 */
package com.gv.notes.tasks.ui.task_reminders;

import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit;

public abstract class IntervalUnitSwitchMap {
    // Maps interval unit ordinals to switch case labels.
    public static final int[] $SwitchMap$com$gv$notes$tasks$data$database$IntervalUnit;

    static {
        // Any slot past index 3 keeps the default value 0.
        int[] mapping = new int[IntervalUnit.values().length];
        try {
            IntervalUnit.Companion companion = IntervalUnit.Companion;
            // Each assignment sits in its own try block, so a NoSuchFieldError skips only that
            // entry and leaves the others set.
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            IntervalUnit.Companion companion = IntervalUnit.Companion;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            IntervalUnit.Companion companion = IntervalUnit.Companion;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            IntervalUnit.Companion companion = IntervalUnit.Companion;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$gv$notes$tasks$data$database$IntervalUnit = mapping;
    }
}
