/*
 * Creates one dependency per call, chosen by hint. These are RecyclerView adapters wired to a
 * MultiTypeDiffCallback or to their own diff callback, a main-thread coroutine scope,
 * kotlinx.serialization descriptors and serializers for the app's sealed, object and enum types,
 * and lookups built from EditorMenuItems.MENU_ITEMS. Each invoke builds new adapters, scopes and
 * serializer objects, while the Json descriptors and JsonNull come back as shared instances. Any
 * hint outside 0 to 28, negatives included, yields the IntervalUnit enum serializer. The
 * file-level suppressions and opt-in let it call internal serialization helpers and make the
 * unchecked diff-callback casts compile.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.bridge

import kotlinx.coroutines.MainScope
import androidx.recyclerview.widget.RecyclerView
import app.editor.coroutines.EditorMenuItems
import app.config.FileNavigationState
import com.gv.notes.backup_restore.ui.SelectionAdapter
import app.sessions.ui.SessionsAdapter
import com.gv.notes.notes.data.NotesSpecificStyle
import com.gv.notes.notes.data.TextSpan
import com.gv.notes.notes.ui.NotesAdapter
import com.gv.notes.settings.data.AccountState
import com.gv.notes.settings.ui.adapters.CheckItemAdapter
import com.gv.notes.settings.ui.adapters.NoteEditorMenuAdapter
import com.gv.notes.settings.ui.adapters.RadioAdapter
import com.gv.notes.settings.ui.adapters.SettingsAdapter
import com.gv.notes.settings.ui.adapters.StyleConfiguratorAdapter
import com.gv.notes.tasks.data.TasksSpecificStyle
import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit
import com.gv.notes.tasks.ui.TasksAdapter
import com.gv.notes.tasks.ui.task_reminders.ReminderAdapter
import com.gv.notes.tasks.ui.task_reminders.ReminderDiffCallback
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonArraySerializer
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import app.di.DriveFileItem
import app.editor.coroutines.BackStackEditorSession
import app.settings.item.ListItem
import app.settings.item.MainScreenTab
import app.settings.item.TaskReminderNotificationIcon
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.tasks.data.database.Task
import notes.model.SortingType as SortOrder

// [hint] selects which dependency this factory creates.
class DependencyFactory(val hint: Int) : () -> Any? {

    override operator fun invoke(): Any? = when (hint) {
        // Each adapter is paired with a specific MultiTypeDiffCallback argument. The cast to the
        // adapter's item type is unchecked, so a mismatch surfaces only at runtime when items are
        // compared.
        0 -> FileListAdapter(MultiTypeDiffCallback(0) as DiffUtil.ItemCallback<DriveFileItem>)
        // Every call creates a new scope with a SupervisorJob on the main dispatcher, so the
        // caller owns it and has to cancel it.
        1 -> MainScope()
        2 -> SelectionAdapter()
        3 -> FileNavigationState().apply { files = ArrayList() }
        4 -> NotesAdapter(MultiTypeDiffCallback(6)).apply {
            noteStyle = NotesSpecificStyle()
            // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the adapter has
            // items, so a list filled later still returns to its old position.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        5 -> TasksAdapter(MultiTypeDiffCallback(12) as DiffUtil.ItemCallback<Task>).apply {
            style = TasksSpecificStyle()
            enabled = true
            // Stable ids must be turned on before the adapter has observers, because RecyclerView
            // throws otherwise. Setting them here, before the adapter is handed out, meets that
            // rule.
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        6 -> ReminderAdapter(ReminderDiffCallback()).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        7 -> SessionsAdapter(MultiTypeDiffCallback(13) as DiffUtil.ItemCallback<BackStackEditorSession>)
        8 -> JsonPrimitiveSerializer.descriptor
        9 -> JsonNullSerializer.descriptor
        10 -> JsonLiteralSerializer.descriptor
        11 -> JsonObjectSerializer.descriptor
        12 -> JsonArraySerializer.descriptor
        // The bare JsonNull expression only references the object. The block's value is its last
        // expression, JsonNullSerializer.
        13 -> {
            JsonNull
            JsonNullSerializer
        }
        // The descriptor reports the serial name given here, not the SortOrder import alias used
        // in this file.
        14 -> createSimpleEnumSerializer("com.gv.notes.notes.data.SortingType", SortOrder.values())
        // SealedClassSerializer pairs subclasses with serializers by position, so both arrays must
        // list the five TextSpan kinds in the same order and count. The empty last array supplies
        // no class annotations.
        15 -> SealedClassSerializer(
            "com.gv.notes.notes.data.TextSpan",
            TextSpan::class,
            arrayOf(
                TextSpan.AlignmentSpan.Center::class,
                TextSpan.AlignmentSpan.Left::class,
                TextSpan.AlignmentSpan.Right::class,
                TextSpan.IconSpan::class,
                TextSpan.TaskSpan::class
            ),
            arrayOf<KSerializer<out TextSpan>>(
                TextSpan.AlignmentSpan.Center.serializer(),
                TextSpan.AlignmentSpan.Left.serializer(),
                TextSpan.AlignmentSpan.Right.serializer(),
                TextSpan.IconSpan.serializer(),
                TextSpan.TaskSpan.serializer()
            ),
            emptyArray()
        )
        16 -> SealedClassSerializer(
            "com.gv.notes.settings.data.AccountState",
            AccountState::class,
            arrayOf(
                AccountState.Authorized::class,
                AccountState.Unauthorized::class
            ), arrayOf<KSerializer<out AccountState>>(
                AccountState.Authorized.serializer(),
                AccountState.Unauthorized.serializer(),
            ),
            emptyArray()
        )
        // Both Provider subclasses are objects, so each uses an ObjectSerializer that writes no
        // fields and decodes to that same instance.
        17 -> SealedClassSerializer(
            "com.gv.notes.settings.data.AccountState.Provider",
            AccountState.Provider::class,
            arrayOf(
                AccountState.Provider.GoogleDrive::class,
                AccountState.Provider.YandexDisk::class
            ),
            arrayOf<KSerializer<out AccountState.Provider>>(
                ObjectSerializer(
                    "com.gv.notes.settings.data.AccountState.Provider.GoogleDrive",
                    AccountState.Provider.GoogleDrive,
                    emptyArray()
                ),
                ObjectSerializer(
                    "com.gv.notes.settings.data.AccountState.Provider.YandexDisk",
                    AccountState.Provider.YandexDisk,
                    emptyArray()
                )
            ),
            emptyArray()
        )
        // Hints 18 and 19 build the two provider object serializers on their own, with the same
        // names and instances as those inside hint 17.
        18 -> ObjectSerializer(
            "com.gv.notes.settings.data.AccountState.Provider.GoogleDrive",
            AccountState.Provider.GoogleDrive,
            emptyArray()
        )
        19 -> ObjectSerializer(
            "com.gv.notes.settings.data.AccountState.Provider.YandexDisk",
            AccountState.Provider.YandexDisk,
            emptyArray()
        )
        20 -> CheckItemAdapter(MultiTypeDiffCallback(7) as DiffUtil.ItemCallback<MainScreenTab>)
        21 -> SettingsAdapter(MultiTypeDiffCallback(9) as DiffUtil.ItemCallback<ListItem>).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        22 -> NoteEditorMenuAdapter(MultiTypeDiffCallback(8) as DiffUtil.ItemCallback<NoteEditorMenuItem>)
        // Maps each menu item id to its item. If two items share an id, the later one in
        // MENU_ITEMS overwrites the earlier.
        23 -> buildMap {
            putAll(EditorMenuItems.MENU_ITEMS.map { menuItem -> menuItem.id to menuItem })
        }
        // The ids keep MENU_ITEMS order, and duplicates are not removed.
        24 -> EditorMenuItems.MENU_ITEMS.map { it.id }
        // Three hints share the default StyleConfiguratorAdapter, and each call gets its own
        // instance.
        25, 26, 28 -> StyleConfiguratorAdapter()
        // The AsyncDifferConfig has no explicit executor, so diffing runs off the main thread on
        // the builder's default background executor.
        27 -> RadioAdapter(AsyncDifferConfig.Builder(MultiTypeDiffCallback(11) as DiffUtil.ItemCallback<TaskReminderNotificationIcon>).build())
        else -> createSimpleEnumSerializer(
            "com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit",
            IntervalUnit.values()
        )
    }
}
