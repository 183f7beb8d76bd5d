/*
 * Builds the list of rows for whichever settings screen the view model has open, then publishes
 * that list through the view model's state flow. A single pass reads the current tab, looks up
 * localized titles through the application context and reads current values from the main, editor
 * and sync preference stores. It then wraps everything in item objects (simple rows, switches,
 * dropdowns, headers, dividers, expandable rows, sync status and account cards). The loader keeps
 * no state of its own, so each call rebuilds the whole list from scratch. The sync screen also
 * reads the sync account and, when needed, queries the content resolver for a file name.
 */
package app.settings

import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import app.settings.item.DropdownItem
import app.settings.item.HeaderItem
import app.settings.item.InfoItem
import app.settings.item.ListItem
import app.settings.item.SelectableValue
import app.settings.item.SettingItemType
import app.settings.item.SettingsScreen
import app.settings.item.SimpleItem
import app.settings.item.SwitchItem
import app.settings.item.SyncAccountItem
import app.settings.item.SyncStatusItem
import app.settings.item.DividerItem
import app.settings.item.ExpandableItem
import storage.usesFilePath
import app.config.DefaultSyncPath
import com.gv.notes.R
import com.gv.notes.settings.data.AccountState

/**
 * The view model owns everything the loader reads: the current tab, the preference stores,
 * expansion flags, sync helpers and the output flow. The loader only pulls values from it and
 * pushes one list back.
 */
class SettingsLoader(private val viewModel: SyncViewModel) {
    /**
     * Builds the list for the current tab and emits it once at the end, so collectors never see a
     * half-built list. Because the function is declared suspend, it has to be called from a
     * coroutine.
     */
    suspend fun load() {
        // The application context is used for every string lookup and, on the sync screen, for the
        // content resolver query that finds the sync file's display name.
        val context = viewModel.app
        // This `when` is used as an expression and has no else branch, so it must cover every
        // SettingsScreen value. Adding a new screen value forces a new branch here before the code
        // compiles.
        val list: List<ListItem> = when (viewModel.currentTab) {
            // The top-level menu rows only carry ids, which the click handling uses to open
            // sub-screens. The last row shows a version text passed as the format argument of the
            // version string.
            SettingsScreen.MAIN -> listOf(
                SimpleItem(id = SettingItemType.GENERAL, title = context.getString(R.string.ml_general)),
                SimpleItem(id = SettingItemType.NOTES, title = context.getString(R.string.ml_notes)),
                SimpleItem(id = SettingItemType.TASKS, title = context.getString(R.string.ml_tasks)),
                SimpleItem(id = SettingItemType.SYNC, title = context.getString(R.string.ml_sync)),
                SimpleItem(id = SettingItemType.ABOUT_APP, title = context.getString(R.string.ml_about_app)),
                InfoItem(text = context.getString(R.string.ml_app_version, "v4.5.5"))
            )
            // The theme dropdown marks as selected whichever option equals viewModel.appTheme. If
            // appTheme holds a value other than "system", "light" or "dark", no option is marked.
            SettingsScreen.GENERAL -> listOf(
                SimpleItem(id = SettingItemType.MAIN_SCREEN_TABS, title = context.getString(R.string.ml_main_screen_tabs)),
                DropdownItem(id = SettingItemType.APP_THEME,
                    title = context.getString(R.string.ml_app_theme),
                    values = listOf(
                        SelectableValue(value = "system", title = context.getString(R.string.ml_app_theme_system), selected = viewModel.appTheme == "system"),
                        SelectableValue(value = "light", title = context.getString(R.string.ml_app_theme_light), selected = viewModel.appTheme == "light"),
                        SelectableValue(value = "dark", title = context.getString(R.string.ml_app_theme_dark), selected = viewModel.appTheme == "dark")
                    )
                )
            )
            // Switch states come from mainPrefs, and each key has its own default when unset:
            // trash defaults to on, the others to off. The hidden-notes header and the row after
            // it use the same title string but have separate ids.
            SettingsScreen.NOTES -> listOf(
                SimpleItem(id = SettingItemType.NOTE_EDITOR, title = context.getString(R.string.ml_note_editor)),
                SimpleItem(id = SettingItemType.NOTES_STYLE, title = context.getString(R.string.ml_notes_style)),
                SwitchItem(id = SettingItemType.NOTES_TRASH_ENABLED,
                    title = context.getString(R.string.ml_notes_trash_enabled),
                    checked = viewModel.mainPrefs.getBoolean("notesTrashEnabled", true)
                ),
                SwitchItem(id = SettingItemType.UPDATE_NOTE_DATE_AFTER_PIN,
                    title = context.getString(R.string.ml_update_note_date_after_pin),
                    checked = viewModel.mainPrefs.getBoolean("updateNoteDateAfterPin", false)
                ),
                HeaderItem(id = SettingItemType.HIDDEN_NOTES_HEADER, title = context.getString(R.string.ml_hidden_notes)),
                SimpleItem(id = SettingItemType.HIDDEN_NOTES, title = context.getString(R.string.ml_hidden_notes)),
                SwitchItem(id = SettingItemType.HIDDEN_NOTES_USE_AUTH,
                    title = context.getString(R.string.ml_hidden_notes_use_auth),
                    checked = viewModel.mainPrefs.getBoolean("valreVanUseAuth", false)
                ),
                SimpleItem(id = SettingItemType.HIDDEN_NOTES_SET_CHANGE_PIN_CODE, title = context.getString(R.string.ml_set_change_pin_code)),
                SimpleItem(id = SettingItemType.HIDDEN_NOTES_QUICK_ACCESS, title = context.getString(R.string.ml_hidden_notes_quick_access))
            )
            // Editor switches read editorPrefs. The auto-open-keyboard switch is disabled whenever
            // readOnlyMode is true. It reads the same key with the same false default as the
            // read-only switch above, so the two rows always agree on that state.
            SettingsScreen.NOTE_EDITOR -> listOf(
                SimpleItem(id = SettingItemType.NE_AUTOSAVE, title = context.getString(R.string.ml_autosave)),
                SwitchItem(id = SettingItemType.NE_READ_ONLY_MODE,
                    title = context.getString(R.string.ml_read_only_mode),
                    subtitle = context.getString(R.string.ml_read_only_mode_desc),
                    checked = viewModel.editorPrefs.getBoolean("readOnlyMode", false)
                ),
                SwitchItem(id = SettingItemType.NE_AUTO_OPEN_KEYBOARD,
                    title = context.getString(R.string.ml_auto_open_keyboard),
                    subtitle = context.getString(R.string.ml_auto_open_keyboard_desc),
                    enabled = !viewModel.editorPrefs.getBoolean("readOnlyMode", false),
                    checked = viewModel.editorPrefs.getBoolean("autofocusMode", false),
                ),
                SwitchItem(id = SettingItemType.NE_AUTO_SHOW_TITLE,
                    title = context.getString(R.string.ml_auto_show_title_field),
                    checked = viewModel.editorPrefs.getBoolean("autoDisplayNoteTitle", false)
                ),
                SwitchItem(id = SettingItemType.NE_READ_ONLY_MODE_SELECTABLE_TEXT,
                    title = context.getString(R.string.ml_text_selection),
                    checked = viewModel.editorPrefs.getBoolean("readOnlyModeSelectableText", true)
                ),
                SwitchItem(id = SettingItemType.NE_TEL_NUMBER_DETECTOR,
                    title = context.getString(R.string.ml_detect_tel_numbers),
                    subtitle = context.getString(R.string.ml_detect_tel_numbers_desc),
                    checked = viewModel.editorPrefs.getBoolean("telNumberDetector", false)
                ),
                SimpleItem(id = SettingItemType.NE_MENU_ITEMS, title = context.getString(R.string.ml_menu_items)),
                SimpleItem(id = SettingItemType.NE_WORD_COUNTER, title = context.getString(R.string.ml_word_counter)),
                SwitchItem(id = SettingItemType.NE_UNFINISHED_SESSIONS,
                    title = context.getString(R.string.ml_unfinished_sessions),
                    subtitle = context.getString(R.string.ml_unfinished_sessions_desc),
                    checked = viewModel.editorPrefs.getBoolean("noteEditorAutoSearchForUnfinishedSession", true)
                ),
                SimpleItem(id = SettingItemType.NE_UNFINISHED_SESSIONS_SCREEN, title = context.getString(R.string.ml_unfinished_sessions_screen)),
                DividerItem(SettingItemType.NE_DIVIDER),
                SwitchItem(id = SettingItemType.NE_AUTO_ADD_SPACE_AFTER_TASK_ICON,
                    title = context.getString(R.string.ml_auto_add_space_after_task_icon),
                    checked = viewModel.editorPrefs.getBoolean("autoAddingSpaceAfterTaskIcon", true)
                ),
                SwitchItem(id = SettingItemType.NE_AUTO_ADD_SPACE_AFTER_OTHER_ICONS,
                    title = context.getString(R.string.ml_auto_add_space_after_other_icons),
                    checked = viewModel.editorPrefs.getBoolean("autoAddingSpaceAfterOtherIcons", false)
                )
            )
            // Both dropdowns read their key once per option, with the same default each time.
            // Modified notes default to "3" and new notes default to "1". If the key is unset, the
            // row for "3" (or "1") is shown as selected. If the stored string matches none of "1",
            // "2" or "3", nothing is selected.
            SettingsScreen.NE_AUTOSAVE -> listOf(
                SwitchItem(id = SettingItemType.NE_AUTOSAVE_TOGGLE,
                    title = context.getString(R.string.ml_autosave_notes),
                    checked = viewModel.editorPrefs.getBoolean("autosaveNotes", true),
                ),
                DropdownItem(id = SettingItemType.NE_AUTOSAVE_MODIFIED_NOTES,
                    title = context.getString(R.string.ml_autosave_modified_notes),
                    values = listOf(
                        SelectableValue(value = "1", title = context.getString(R.string.ml_disabled), selected = viewModel.editorPrefs.getString("autosaveModifiedNotes", "3") == "1"),
                        SelectableValue(value = "2", title = context.getString(R.string.ml_onstop), selected = viewModel.editorPrefs.getString("autosaveModifiedNotes", "3") == "2"),
                        SelectableValue(value = "3", title = context.getString(R.string.ml_save_mode_3), selected = viewModel.editorPrefs.getString("autosaveModifiedNotes", "3") == "3"),
                    )
                ),
                DropdownItem(id = SettingItemType.NE_AUTOSAVE_NEW_NOTES,
                    title = context.getString(R.string.ml_autosave_new_notes),
                    values = listOf(
                        SelectableValue(value = "1", title = context.getString(R.string.ml_onbackpressed), selected = viewModel.editorPrefs.getString("autosaveNewNotes", "1") == "1"),
                        SelectableValue(value = "2", title = context.getString(R.string.ml_onstop_pin_active), selected = viewModel.editorPrefs.getString("autosaveNewNotes", "1") == "2"),
                        SelectableValue(value = "3", title = context.getString(R.string.ml_save_mode_3), selected = viewModel.editorPrefs.getString("autosaveNewNotes", "1") == "3"),
                    )
                )
            )
            // The first row reuses the note editor title string but has its own TASK_EDITOR id, so
            // a tap on it leads to the task editor screen.
            SettingsScreen.TASKS -> listOf(
                SimpleItem(id = SettingItemType.TASK_EDITOR, title = context.getString(R.string.ml_note_editor)),
                SimpleItem(id = SettingItemType.TASKS_STYLE, title = context.getString(R.string.ml_tasks_style)),
                SimpleItem(id = SettingItemType.TASK_REMINDER_NOTIFICATION_ICON, title = context.getString(R.string.ml_task_reminder_notification_icon))
            )
            // The close-on-outside-touch switch is stored under its own editorPrefs key, which
            // defaults to false.
            SettingsScreen.TASK_EDITOR -> listOf(
                SimpleItem(id = SettingItemType.TE_AUTOSAVE, title = context.getString(R.string.ml_autosave)),
                SwitchItem(id = SettingItemType.TE_CLOSE_WHEN_TOUCHED_OUTSIDE,
                    title = context.getString(R.string.ml_close_outside_open_activity),
                    subtitle = context.getString(R.string.ml_close_outside_open_activity_desc),
                    checked = viewModel.editorPrefs.getBoolean("taskEditorCancelableOnTouchOutside", false),
                )
            )
            // This mirrors the note autosave screen but uses task keys. Modified tasks default to
            // "3" and new tasks to "1", and an unmatched stored value leaves both dropdowns with
            // no selection.
            SettingsScreen.TE_AUTOSAVE -> listOf(
                SwitchItem(id = SettingItemType.TE_AUTOSAVE_TOGGLE,
                    title = context.getString(R.string.ml_autosave_tasks),
                    checked = viewModel.editorPrefs.getBoolean("autosaveTasks", true),
                ),
                DropdownItem(id = SettingItemType.TE_AUTOSAVE_MODIFIED_TASKS,
                    title = context.getString(R.string.ml_autosave_modified_tasks),
                    values = listOf(
                        SelectableValue(value = "1", title = context.getString(R.string.ml_disabled), selected = viewModel.editorPrefs.getString("autosaveModifiedTasks", "3") == "1"),
                        SelectableValue(value = "2", title = context.getString(R.string.ml_onstop), selected = viewModel.editorPrefs.getString("autosaveModifiedTasks", "3") == "2"),
                        SelectableValue(value = "3", title = context.getString(R.string.ml_save_mode_3), selected = viewModel.editorPrefs.getString("autosaveModifiedTasks", "3") == "3"),
                    )
                ),
                DropdownItem(id = SettingItemType.TE_AUTOSAVE_NEW_TASKS,
                    title = context.getString(R.string.ml_autosave_new_tasks),
                    values = listOf(
                        SelectableValue(value = "1", title = context.getString(R.string.ml_onbackpressed), selected = viewModel.editorPrefs.getString("autosaveNewTasks", "1") == "1"),
                        SelectableValue(value = "2", title = context.getString(R.string.ml_onstop_pin_active), selected = viewModel.editorPrefs.getString("autosaveNewTasks", "1") == "2"),
                        SelectableValue(value = "3", title = context.getString(R.string.ml_save_mode_3), selected = viewModel.editorPrefs.getString("autosaveNewTasks", "1") == "3"),
                    )
                )
            )
            // The sync screen is built inside with(viewModel), so syncPrefs, getOnlineSyncAccount
            // and formatLastSync come from the view model. The local context value is still used
            // for strings and the resolver.
            SettingsScreen.SYNC -> {
                with(viewModel) {
                    // The account is fetched once and then reused for the provider dropdown, the
                    // account card and the enabled state of every online action. This keeps all
                    // those rows consistent with a single account snapshot.
                    val account = getOnlineSyncAccount()
                    // Dividers and headers carry their own ids, so each row in the list is
                    // identified even when it shows no text. Both status lines pass the preference
                    // value, which may be null, to formatLastSync before formatting.
                    listOf(
                        DividerItem(SettingItemType.HEADER_BEFORE_SYNC_STATUS),
                        SyncStatusItem(
                            offlineStatus = context.getString(R.string.ml_last_sync_status,
                                formatLastSync(syncPrefs.getString("offlineLastSyncStatus", null))
                            ),
                            onlineStatus = context.getString(R.string.ml_last_sync_status_online,
                                formatLastSync(syncPrefs.getString("onlineLastSyncStatus", null))
                            )
                        ),
                        DividerItem(SettingItemType.HEADER_AFTER_SYNC_STATUS),
                        HeaderItem(SettingItemType.OFFLINE_SYNC_HEADER,
                            title = context.getString(R.string.ml_offline_sync)
                        ),
                        SwitchItem(id = SettingItemType.OFFLINE_SYNC_TOGGLE,
                            title = context.getString(R.string.ml_offline_sync),
                            checked = syncPrefs.getBoolean("offlineSync", false),
                        ),
                        SimpleItem(id = SettingItemType.OFFLINE_SYNC_PATH,
                            title = context.getString(R.string.ml_synchronizing_file),
                            subtitle = run {
                                // The path subtitle has two sources. In file-path mode it shows
                                // the stored path string. Otherwise it derives a label from the
                                // sync document URI. In either branch a null result falls through
                                // to the "haven't selected yet" text at the end of the run block.
                                if (usesFilePath()) {
                                    // A stored syncFilePath takes priority. DefaultSyncPath.path
                                    // is used only when that key is unset.
                                    syncPrefs.getString("syncFilePath", null) ?: DefaultSyncPath.path
                                } else {
                                    // When no URI has been chosen, the result is null, which
                                    // produces the "haven't selected yet" subtitle.
                                    val uri = getSyncFileUri()
                                    // A URI whose path is null is treated the same as a missing
                                    // URI.
                                    val path = uri?.path
                                    // The segment after "/document/" is split at the first colon
                                    // into volume and directory. For example,
                                    // "/document/primary:Notes/sync.json" gives volume "primary"
                                    // and directory "Notes/sync.json". Without "/document/" or
                                    // without a colon, Kotlin's substring helpers return the whole
                                    // string.
                                    if (uri != null && path != null) {
                                        // parse volume and directory from the document path
                                        val documentString: String = path.substringAfter("/document/")
                                        // With no colon present, volume and directory both become
                                        // the full document string. For example, "/document/42"
                                        // yields "42" for each.
                                        var volume: String = documentString.substringBefore(":")
                                        // Only the first colon splits the string. Any later colons
                                        // stay part of the directory text.
                                        val directory: String = documentString.substringAfter(":")
                                        // The literal volume "primary" is swapped for its
                                        // localized label. After the swap the volume is no longer
                                        // all digits, so such paths always go to the
                                        // "volume/directory" branch.
                                        if (volume == "primary") volume = context.getString(R.string.ml_primary)
                                        // When both parts consist only of digits, the pair cannot
                                        // be shown as a readable folder, so the code asks the
                                        // resolver for the display name instead. An empty string
                                        // also passes isDigitsOnly. In the normal case,
                                        // "Documents:sync.json" becomes the subtitle
                                        // "Documents/sync.json".
                                        if (TextUtils.isDigitsOnly(volume) && TextUtils.isDigitsOnly(directory)) {
                                            // look up the file's display name
                                            try {
                                                // The query asks for a single DISPLAY_NAME column,
                                                // and `use` closes the cursor. A null cursor makes
                                                // the `!!` throw inside the try, so that case also
                                                // ends in the catch and yields null.
                                                context.contentResolver.query(
                                                    uri,
                                                    arrayOf(OpenableColumns.DISPLAY_NAME),
                                                    null, null, null
                                                )!!.use { cursor ->
                                                    if (cursor.moveToFirst() && !cursor.isNull(0))
                                                        // The first row's name is used only if the row
                                                        // exists and the column is not null. Otherwise the
                                                        // result is null and the subtitle falls back to
                                                        // "haven't selected yet".
                                                        cursor.getString(0)
                                                    else null
                                                }
                                            } catch (e: Exception) {
                                                // Any failure of the lookup, including a missing
                                                // permission or a missing cursor, is logged as a
                                                // warning. The failure does not stop building the
                                                // list.
                                                Log.w("DocumentFile", "Failed query: $e")
                                                // Returning null here sends the subtitle to the
                                                // "haven't selected yet" text, so the screen still
                                                // shows the remaining rows.
                                                null
                                            }
                                        } else "$volume/$directory"
                                    } else null
                                } ?: context.getString(R.string.ml_havent_selected_yet)
                            },
                            enabled = (usesFilePath() || syncPrefs.getBoolean("offlineSync", false)),
                        ),
                        DropdownItem(id = SettingItemType.OFFLINE_SYNC_INTERVAL,
                            title = context.getString(R.string.ml_sync_interval),
                            values = (syncPrefs.getString("offlineSyncInterval", "8") ?: "8").let { t ->
                                listOf(
                                    SelectableValue(value = "1", title = context.getString(R.string.ml_hourly), selected = t == "1"),
                                    SelectableValue(value = "2", title = context.getString(R.string.ml_every_2_hours), selected = t == "2"),
                                    SelectableValue(value = "4", title = context.getString(R.string.ml_every_4_hours), selected = t == "4"),
                                    SelectableValue(value = "8", title = context.getString(R.string.ml_every_8_hours), selected = t == "8"),
                                    SelectableValue(value = "12", title = context.getString(R.string.ml_every_12_hours), selected = t == "12"),
                                    SelectableValue(value = "24", title = context.getString(R.string.ml_every_day), selected = t == "24"),
                                )
                            }
                        ),
                        SimpleItem(id = SettingItemType.EXPORT_TO_FILE, title = context.getString(R.string.ml_export_to_file)),
                        SimpleItem(id = SettingItemType.IMPORT_FROM_FILE, title = context.getString(R.string.ml_import_from_file)),
                        DividerItem(SettingItemType.HEADER_BETWEEN_OFFLINE_AND_ONLINE_SYNC),
                        HeaderItem(SettingItemType.ONLINE_SYNC_HEADER,
                            title = context.getString(R.string.ml_online_sync)
                        ),
                        DropdownItem(id = SettingItemType.ONLINE_SYNC_PROVIDER,
                            title = context.getString(R.string.ml_online_sync_provider),
                            values = listOf(
                                SelectableValue(value = AccountState.Provider.GoogleDrive.nameKey,
                                    title = context.getString(AccountState.Provider.GoogleDrive.labelResId),
                                    selected = (account.provider.nameKey == AccountState.Provider.GoogleDrive.nameKey)
                                ),
                                SelectableValue(value = AccountState.Provider.YandexDisk.nameKey,
                                    title = context.getString(AccountState.Provider.YandexDisk.labelResId),
                                    selected = (account.provider.nameKey == AccountState.Provider.YandexDisk.nameKey)
                                )
                            )
                        ),
                        SyncAccountItem(
                            name = when (account) {
                                is AccountState.Authorized -> account.name
                                is AccountState.Unauthorized -> context.getString(account.titleTextResId)
                            },
                            email = when (account) {
                                is AccountState.Authorized -> account.email
                                is AccountState.Unauthorized -> context.getString(account.subtitleTextResId)
                            },
                            image = account.provider.iconResId,
                            overlapImage = when (account) {
                                is AccountState.Authorized -> R.drawable.check_circle
                                is AccountState.Unauthorized -> null
                            }
                        ),
                        SwitchItem(id = SettingItemType.ONLINE_SYNC_TOGGLE,
                            title = context.getString(R.string.ml_online_sync),
                            enabled = (account is AccountState.Authorized),
                            checked = syncPrefs.getBoolean("onlineSync", false),
                        ),
                        SimpleItem(id = SettingItemType.EXPORT_TO_CLOUD,
                            title = context.getString(R.string.ml_export_to_cloud),
                            enabled = (account is AccountState.Authorized)
                        ),
                        SimpleItem(id = SettingItemType.IMPORT_FROM_CLOUD,
                            title = context.getString(R.string.ml_import_from_cloud),
                            enabled = (account is AccountState.Authorized)
                        ),
                        DividerItem(SettingItemType.HEADER_BEFORE_ABOUT_SYNC),
                        SimpleItem(id = SettingItemType.ABOUT_SYNC, title = context.getString(R.string.ml_about_sync)),
                    )
                }
            }
            // Three of the expandable rows take their isDescriptionVisible value from view model
            // flags, so an expanded or collapsed description survives a reload of the list. The
            // remaining rows leave visibility and icon to ExpandableItem's own defaults.
            SettingsScreen.ABOUT_APP -> listOf(
                ExpandableItem(id = SettingItemType.APP_DESCRIPTION,
                    title = context.getString(R.string.ml_app_description),
                    description = context.getString(R.string.ml_app_description_desc),
                    isDescriptionExpandable = true,
                    isDescriptionVisible = viewModel.appDescriptionExpanded
                ),
                ExpandableItem(id = SettingItemType.GOOGLE_PLAY_PAGE,
                    title = context.getString(R.string.ml_google_play),
                    description = context.getString(R.string.ml_google_play_desc),
                    isDescriptionExpandable = false
                ),
                ExpandableItem(id = SettingItemType.FOR_PDA_PAGE,
                    title = context.getString(R.string.ml_for_pda),
                    description = context.getString(R.string.ml_for_pda_desc),
                    iconResId = R.drawable.data_exchange,
                    isDescriptionExpandable = true,
                    isDescriptionVisible = viewModel.forPdaExpanded
                ),
                ExpandableItem(id = SettingItemType.APP_GALLERY_PAGE,
                    title = context.getString(R.string.ml_app_gallery)
                ),
                ExpandableItem(id = SettingItemType.GITHUB_PAGE,
                    title = context.getString(R.string.ml_github),
                    description = context.getString(R.string.ml_github_desc),
                    iconResId = R.drawable.github,
                    isDescriptionExpandable = true,
                    isDescriptionVisible = viewModel.githubExpanded
                ),
                ExpandableItem(id = SettingItemType.APP_LOCALIZATION,
                    title = context.getString(R.string.ml_translate),
                    description = context.getString(R.string.ml_translate_desc),
                    iconResId = R.drawable.language,
                    isDescriptionExpandable = true,
                    isDescriptionVisible = viewModel.translationExpanded
                ),
                ExpandableItem(id = SettingItemType.REPORT_TO_DEVELOPER,
                    title = context.getString(R.string.ml_feedback),
                    description = context.getString(R.string.ml_feedback_desc)
                )
            )
        }
        // The list is emitted in one step after the `when` completes. Collectors of appStateFlow
        // receive the finished list for the tab that was current when load started.
        viewModel.appStateFlow.emit(list)
    }
}
