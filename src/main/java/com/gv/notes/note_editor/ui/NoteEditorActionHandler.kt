/*
 * Builds click callbacks that take two untyped arguments and cast them according to a kind code.
 * Kinds 0 and 1 act on the note editor, and any other kind passes a settings row click to
 * onItemActionClickCell. That function turns the row's enum ordinal into one action: it may open a
 * settings tab in the view model, navigate to a destination id, run a coroutine behind a loading
 * dialog, start a document or chooser intent, or toggle an expanded flag. Whether backups use
 * plain file paths decides between the in-app dialogs and the system document flows on the backup
 * rows.
 */
package com.gv.notes.note_editor.ui

import android.content.Intent
import android.view.View
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import app.di.CloudStorage as CloudStorageKind
import com.gv.notes.R
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.settings.data.AccountState.Provider.GoogleDrive
import com.gv.notes.settings.data.AccountState.Provider.YandexDisk
import com.gv.notes.settings.ui.SettingsFragment
import app.time.DateFormatter
import progress.LoadingDialog
import app.settings.item.SettingItemType
import app.settings.item.SettingsScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.SettingsMenuClickListener
import logging.Logger2
import device.DeviceUtils
import storage.usesFilePath
import kotlin.coroutines.EmptyCoroutineContext

// The in-app file-path dialogs are offered where backups are written to plain file paths, as the
// backup workers and the permission checks decide (storage.usesFilePath).
private fun DeviceUtils.isLargeScreen(): Boolean = usesFilePath()

/**
 * These raw ids go straight to navigate() and to menu.add() as titles, so each one must resolve to
 * a valid destination or string resource at runtime.
 */
private const val R_ID_SETTINGS = 2131296633
private const val R_ID_BODY_STYLE = 2131296324
private const val R_ID_EDITOR_SETTINGS = 2131296321
private const val R_ID_NOTES_SETTINGS = 2131296327
private const val R_ID_AUTOBACKUP_SETTINGS = 2131296314
/**
 * Both backup popups, at ordinals 43 and 44, use these as titles, with different listener codes
 * for each row.
 */
private const val STR_EXPORT_BACKUP = 2131951695
private const val STR_IMPORT_BACKUP = 2131952165

/**
 * Two-argument handlers.
 * kind=0 → sends a span state for the note text (function + toggle)
 * kind=1 → stores the selected text-style toolbar icon and dismisses the popup
 * else   → click on a settings item
 */
fun NoteEditorActionHandler(fragment: BaseFragment, arg: Any?, kind: Int): (Any?, Any?) -> Any? =
    { a, b ->
        when (kind) {
            // a is the span function and b is the toggle. Both must be Int or the cast throws
            // ClassCastException. The action carries the note text and the cursor's selection end,
            // which is null if the binding is gone.
            0 -> {
                val function = a as Int
                val toggle = b as Int
                fragment as NoteEditorFragment
                val item = arg as NoteText
                fragment.viewModel.sendAction(
                    ReverseTaskSpanState(
                        item.text,
                        function,
                        toggle,
                        fragment.binding?.etNoteText?.selectionEnd
                    )
                )
                Unit
            }

            // a is the style key and b is the drawable id. The key is kept in the view model and
            // also persisted under textStyleToolbarSelectedIcon. After that, the toolbar icon is
            // swapped and the popup is dismissed.
            1 -> {
                val key = a as String
                val resId = b as Int
                fragment as NoteEditorFragment
                val dialog = arg as PopupWindow
                with(fragment.viewModel) {
                    selectedToolbarIcon = key
                    editorPrefs.edit { putString("textStyleToolbarSelectedIcon", key) }
                }
                (fragment.binding?.textStyleMenuItem?.icon as ImageView?)?.setImageResource(resId)
                dialog.dismiss()
                Unit
            }

            else -> {
                // The View is the widget that was clicked. Several rows check whether it is an
                // ImageButton to choose between two actions.
                val item = a as SettingItemType
                val listener = b as View
                onItemActionClickCell(item, listener, fragment as SettingsFragment)
                Unit
            }
        }
    }

/**
 * Dispatch uses the enum's ordinal, not its name, so reordering or inserting SettingItemType
 * constants changes which action each row runs. Ordinals without a branch only log a debug
 * message.
 */
private fun onItemActionClickCell(
    item: SettingItemType,
    listener: View,
    fragment: SettingsFragment
) {
    when (item.ordinal) {
        0 -> fragment.viewModel.addTab(SettingsScreen.GENERAL)
        1 -> fragment.findNavController().navigate(R_ID_SETTINGS)
        3 -> fragment.viewModel.addTab(SettingsScreen.NOTES)
        4 -> fragment.viewModel.addTab(SettingsScreen.NOTE_EDITOR)
        5 -> fragment.viewModel.addTab(SettingsScreen.NE_AUTOSAVE)
        14 -> fragment.findNavController().navigate(2131296320)
        15 -> fragment.findNavController().navigate(R_ID_NOTES_SETTINGS)
        17 -> fragment.findNavController().navigate(R_ID_AUTOBACKUP_SETTINGS)
        21 -> fragment.findNavController().navigate(R_ID_EDITOR_SETTINGS)
        // The loading dialog is shown and stored on the fragment before the check starts on the IO
        // dispatcher. Because the view lifecycle scope is used, the job is cancelled when the
        // fragment's view is destroyed.
        25 -> {
            fragment.loadingDialog = LoadingDialog(fragment.requireContext(), 0).apply {
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                show()
            }
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                app.settings.PinCodeCheckCoroutine(fragment)(this)
            }
        }

        // Same pattern as ordinal 25, with a different coroutine.
        27 -> {
            fragment.loadingDialog = LoadingDialog(fragment.requireContext(), 0).apply {
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                show()
            }
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                app.settings.ValreVanAuthCoroutine(fragment)(this)
            }
        }

        // No dispatcher is passed, so this runs on the scope's main dispatcher, unlike ordinals 25
        // and 27.
        28 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
            app.settings.MultiChoiceDialogCoroutine(fragment)(this)
        }

        29 -> fragment.viewModel.addTab(SettingsScreen.TASKS)
        30 -> fragment.viewModel.addTab(SettingsScreen.TASK_EDITOR)
        31 -> fragment.viewModel.addTab(SettingsScreen.TE_AUTOSAVE)
        36 -> fragment.findNavController().navigate(R_ID_BODY_STYLE)
        37 -> fragment.findNavController().navigate(2131296323)
        38 -> fragment.viewModel.addTab(SettingsScreen.SYNC)
        41 -> {
            // With plain file paths the folder is picked in an in-app dialog; others go through the
            // create-document flow with a fixed file name.
            if (DeviceUtils.isLargeScreen()) {
                fragment.findNavController().navigate(R.id.autoBackupFolderDialogFragment)
            } else {
                // Uses the fixed name Notes_autobackup.json. isDefault is true here and false for
                // the manual export at ordinal 43.
                fragment.createDocumentIntent("Notes_autobackup.json", isDefault = true)
            }
        }

        // With file paths, a popup offers export and import with listener codes 0 and 1. Otherwise
        // the create-document flow starts directly with a name stamped in the yyyy.MM.dd_HH.mm.ss
        // pattern.
        43 -> {
            if (DeviceUtils.isLargeScreen()) {
                val popup = PopupMenu(fragment.requireContext(), listener)
                popup.menu.add(STR_EXPORT_BACKUP)
                    .setOnMenuItemClickListener(SettingsMenuClickListener(fragment, 0))
                popup.menu.add(STR_IMPORT_BACKUP)
                    .setOnMenuItemClickListener(SettingsMenuClickListener(fragment, 1))
                popup.show()
            } else {
                val fileName = "Notes_backup_${DateFormatter.format("yyyy.MM.dd_HH.mm.ss")}.json"
                fragment.createDocumentIntent(fileName, isDefault = false)
            }
        }

        // Same popup as ordinal 43 but with listener codes 2 and 3. Without file paths, only the
        // document picker opens.
        44 -> {
            if (DeviceUtils.isLargeScreen()) {
                val popup = PopupMenu(fragment.requireContext(), listener)
                popup.menu.add(STR_EXPORT_BACKUP)
                    .setOnMenuItemClickListener(SettingsMenuClickListener(fragment, 2))
                popup.menu.add(STR_IMPORT_BACKUP)
                    .setOnMenuItemClickListener(SettingsMenuClickListener(fragment, 3))
                popup.show()
            } else {
                fragment.openDocumentPicker()
            }
        }

        49 -> {
            val viewModel = fragment.viewModel
            // Tapping the row's ImageButton runs sign-out. Tapping anywhere else on the row runs
            // the account check.
            if (listener is ImageButton) {
                viewModel.launch {
                    app.settings.SignOutRunner(viewModel).run()
                }
            } else {
                viewModel.launch {
                    app.settings.AccountAuthChecker(viewModel).check()
                }
            }
        }

        50 -> {
            if (DeviceUtils.isLargeScreen()) {
                // The observer job is started in the view lifecycle scope before navigating, so it
                // ends with the view. The destination receives needFolderPath set to false.
                fragment.viewLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
                    app.settings.SettingsObserverJob(fragment.viewLifecycleOwner, fragment)()
                }
                fragment.findNavController().navigate(
                    R.id.destination_folder_path_id,
                    bundleOf("needFolderPath" to false)
                )
            } else {
                // Any MIME type is accepted. If launch throws, for example when no activity
                // handles the intent, the failure is only logged.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("*/*")
                runCatching { fragment.importLauncher.launch(intent) }.onFailure {
                    Logger2.d(fragment.getString(R.string.cannot_open_dir_dialog_message))
                }
            }
        }

        51 -> {
            // This when covers both providers with no else branch, so adding a provider requires a
            // new branch here.
            val cloudStorage = when (fragment.viewModel.getOnlineSyncAccount().provider) {
                GoogleDrive -> CloudStorageKind.GOOGLE_DRIVE
                YandexDisk -> CloudStorageKind.YANDEX_DISK
            }
            fragment.findNavController().navigate(R.id.path_id, bundleOf("cloudStorage" to cloudStorage))
        }

        56 -> fragment.findNavController().navigate(2131296306)
        57 -> fragment.viewModel.addTab(SettingsScreen.ABOUT_APP)
        58 -> {
            // Flips the description flag. scheduleSync follows each flag toggle on this screen.
            fragment.viewModel.appDescriptionExpanded = !fragment.viewModel.appDescriptionExpanded
            fragment.viewModel.scheduleSync()
        }

        59 -> {
            // The view intent is wrapped in a chooser with no title, so the user picks the app
            // that opens the page.
            fragment.startActivity(
                Intent.createChooser(
                    Intent().setAction(Intent.ACTION_VIEW)
                        .setData("https://play.google.com/store/apps/details?id=com.gv.notes".toUri()),
                    null
                )
            )
        }

        60 -> {
            // On this row and the next two, the ImageButton opens a link while the row itself
            // toggles its description.
            if (listener is ImageButton) {
                fragment.startActivity(
                    Intent.createChooser(
                        Intent().setAction(Intent.ACTION_VIEW)
                            .setData("https://4pda.to/forum/index.php?showtopic=1013844".toUri()),
                        null
                    )
                )
            } else {
                fragment.viewModel.forPdaExpanded = !fragment.viewModel.forPdaExpanded
                fragment.viewModel.scheduleSync()
            }
        }

        61 -> {
            fragment.startActivity(
                Intent.createChooser(
                    Intent().setAction(Intent.ACTION_VIEW)
                        .setData("https://appgallery.huawei.com/#/app/C104070495?sharePrepath=ag".toUri()),
                    null
                )
            )
        }

        62 -> {
            if (listener is ImageButton) {
                fragment.startActivity(
                    Intent.createChooser(
                        Intent().setAction(Intent.ACTION_VIEW)
                            .setData("https://github.com/example-dev/example-notes/releases".toUri()),
                        null
                    )
                )
            } else {
                fragment.viewModel.githubExpanded = !fragment.viewModel.githubExpanded
                fragment.viewModel.scheduleSync()
            }
        }

        63 -> {
            if (listener is ImageButton) {
                fragment.startActivity(
                    Intent.createChooser(
                        Intent().setAction(Intent.ACTION_VIEW)
                            .setData("https://crowdin.com/project/notestasks".toUri()),
                        null
                    )
                )
            } else {
                fragment.viewModel.translationExpanded = !fragment.viewModel.translationExpanded
                fragment.viewModel.scheduleSync()
            }
        }

        64 -> {
            // SENDTO with a mailto URI keeps the chooser to mail apps. The address is also passed
            // in EXTRA_EMAIL, together with a fixed subject.
            val email = "feedback@mail.example"
            fragment.startActivity(
                Intent.createChooser(
                    Intent().setAction(Intent.ACTION_SENDTO)
                        .setData("mailto:${android.net.Uri.encode(email)}".toUri())
                        .putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        .putExtra(Intent.EXTRA_SUBJECT, "Feedback from Notes app"),
                    null
                )
            )
        }

        else -> Logger2.d("Settings action is not implemented")
    }
}
