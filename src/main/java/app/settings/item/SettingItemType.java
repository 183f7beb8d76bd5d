package app.settings.item;

/**
 * Several constants share a name with a SettingsScreen value. The two enums are separate types, so
 * they match by name only.
 */
public enum SettingItemType {
        // general
        GENERAL, MAIN_SCREEN_TABS, 
        APP_THEME,
        // region Notes
        // - common
        NOTES, NOTE_EDITOR,
        // - Note Editor
        NE_AUTOSAVE,

        /**
         * Items under NE_AUTOSAVE and TE_AUTOSAVE follow the same toggle, modified, new pattern.
         */
        NE_AUTOSAVE_TOGGLE, NE_AUTOSAVE_MODIFIED_NOTES, NE_AUTOSAVE_NEW_NOTES,
        NE_READ_ONLY_MODE, NE_READ_ONLY_MODE_SELECTABLE_TEXT,
         NE_AUTO_OPEN_KEYBOARD,
        NE_AUTO_SHOW_TITLE,
        NE_TEL_NUMBER_DETECTOR, NE_MENU_ITEMS, NE_WORD_COUNTER, NE_UNFINISHED_SESSIONS,

        NE_UNFINISHED_SESSIONS_SCREEN, 
        /**
         * DividerItem equality and hash use only this type, so each divider or header in one list
         * needs its own constant, as the sync headers do.
         */
        NE_DIVIDER,
        NE_AUTO_ADD_SPACE_AFTER_TASK_ICON, NE_AUTO_ADD_SPACE_AFTER_OTHER_ICONS,

        // - Main Notes Screen
        NOTES_STYLE, NOTES_TRASH_ENABLED, UPDATE_NOTE_DATE_AFTER_PIN,

        // - Hidden Notes
        // Clicks are dispatched by ordinal (NoteEditorActionHandler): 25 sets or changes the PIN,
        // 27 opens the hidden notes, so these two stand in that order.
        HIDDEN_NOTES_HEADER, HIDDEN_NOTES_SET_CHANGE_PIN_CODE, HIDDEN_NOTES_USE_AUTH,
        HIDDEN_NOTES,
         HIDDEN_NOTES_QUICK_ACCESS,
        // endregion

        // region Tasks
        // - common
        TASKS, TASK_EDITOR,

        // - Task Editor
        TE_AUTOSAVE,

        TE_AUTOSAVE_TOGGLE, TE_AUTOSAVE_MODIFIED_TASKS, 
        TE_AUTOSAVE_NEW_TASKS,
        TE_CLOSE_WHEN_TOUCHED_OUTSIDE,

        // - Main Tasks Screen
        TASKS_STYLE, TASK_REMINDER_NOTIFICATION_ICON,
        // endregion

        // region Sync

        // - offline sync
        SYNC, OFFLINE_SYNC_HEADER,

        OFFLINE_SYNC_TOGGLE, 
        OFFLINE_SYNC_PATH, 
        OFFLINE_SYNC_INTERVAL,
        EXPORT_TO_FILE, IMPORT_FROM_FILE,
        // header between offline sync and online sync
        HEADER_BETWEEN_OFFLINE_AND_ONLINE_SYNC,
        // - online sync
        ONLINE_SYNC_HEADER, 
        ONLINE_SYNC_TOGGLE, ONLINE_SYNC_PROVIDER, ONLINE_SYNC_ACCOUNT, 
        EXPORT_TO_CLOUD, IMPORT_FROM_CLOUD,
        // header before sync status
        HEADER_BEFORE_SYNC_STATUS,
        // sync status
        SYNC_STATUS,
        // header after sync status
        HEADER_AFTER_SYNC_STATUS,

        // header before about sync
        HEADER_BEFORE_ABOUT_SYNC,
        // about sync
        ABOUT_SYNC,
        // endregion

        // region About the app
        ABOUT_APP,  APP_DESCRIPTION, GOOGLE_PLAY_PAGE, FOR_PDA_PAGE, APP_GALLERY_PAGE, GITHUB_PAGE, APP_LOCALIZATION,
         REPORT_TO_DEVELOPER, APP_VERSION
        // endregion
}
