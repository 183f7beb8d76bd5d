/*
 * Empty marker type; TaskEventHandler casts each received event to it.
 */
package com.gv.notes.tasks.ui;

public interface TaskEvent {

}
