/*
 * Settings screens: main, sections, and nested editor and autosave pages.
 */
package app.settings.item;

public enum SettingsScreen {

        MAIN, GENERAL,
        NOTES, NOTE_EDITOR, NE_AUTOSAVE,
        TASKS, TASK_EDITOR, TE_AUTOSAVE,
        SYNC,
        ABOUT_APP
}
