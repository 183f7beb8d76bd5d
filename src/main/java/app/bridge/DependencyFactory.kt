package app.bridge

import P4.E_2
import androidx.recyclerview.widget.RecyclerView
import app.editor.coroutines.EditorMenuItems
import app.config.FileNavigationState
import app.fonts.FontDao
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
import com.gv.notes.tasks.data.database.IntervalUnit
import com.gv.notes.tasks.ui.TasksAdapter
import com.gv.notes.tasks.ui.task_reminders.ReminderAdapter
import com.gv.notes.tasks.ui.task_reminders.ReminderDiffCallback
import e5.b0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonNull
import notes.model.SortOrder

// [hint] selects which dependency this factory creates.
class DependencyFactory(val hint: Int) : E4.a_2<Any?> {

    /**
     * Constructor branches build a new object on every call. Hints 25, 26 and 28 share one branch,
     * and any hint not listed, including negatives and values above 28, falls through to the
     * IntervalUnit branch.
     */
    override operator fun invoke(): Any? = when (hint) {
        0 -> FileNotificationService(Logger2Holder(0))
        1 -> E_2.d()
        2 -> FontDao()
        // entries is replaced with an empty mutable list before the state is returned, so every
        // caller starts with no entries.
        3 -> FileNavigationState().apply { entries = ArrayList() }
        4 -> NotesAdapter(diffUtilsCallback = Logger2Holder(6)).apply {
            style = NotesSpecificStyle()
            // PREVENT_WHEN_EMPTY holds back restoring saved scroll state until the adapter has
            // items. A list that fills in later can still return to its saved position.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        5 -> TasksAdapter(diffUtilsCallback = Logger2Holder(12)).apply {
            style = TasksSpecificStyle()
            enabled = true
            // This must be set before the adapter is attached, because RecyclerView throws once
            // the adapter has observers. Item ids must then stay unique and unchanging per item.
            setHasStableIds(true)
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        6 -> ReminderAdapter(diffUtilsCallback = ReminderDiffCallback()).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        7 -> SessionsAdapter(diffUtilsCallback = Logger2Holder(13))
        8 -> f5.t_2.b
        9 -> f5.q_2.b
        10 -> f5.o_2.b
        11 -> f5.s_2.b
        12 -> f5.e_2.b
        13 -> {
            JsonNull
            f5.q_2.a
        }
        // SortOrder.values() gives the constants in declaration order, so reordering or inserting
        // constants changes the index each one gets here.
        14 -> b0_2.e("com.gv.notes.notes.data.SortingType", SortOrder.values())
        // Both arrays list the subtypes in the same order, Center through TaskSpan. Keep them
        // matched slot for slot when adding or removing a subtype.
        15 -> a5.f_2(
            "com.gv.notes.notes.data.TextSpan",
            TextSpan::class,
            arrayOf(
                TextSpan.AlignmentSpan.Center::class,
                TextSpan.AlignmentSpan.Left::class,
                TextSpan.AlignmentSpan.Right::class,
                TextSpan.IconSpan::class,
                TextSpan.TaskSpan::class
            ),
            arrayOf<KSerializer<*>>(
                TextSpan.AlignmentSpan.Center.serializer(),
                TextSpan.AlignmentSpan.Left.serializer(),
                TextSpan.AlignmentSpan.Right.serializer(),
                TextSpan.IconSpan.serializer(),
                TextSpan.TaskSpan.serializer()
            ),
            emptyArray()
        )
        16 -> a5.f_2(
            "com.gv.notes.settings.data.AccountState",
            AccountState::class,
            arrayOf(
                AccountState.Authorized::class,
                AccountState.Unauthorized::class
            ), arrayOf<KSerializer<*>>(
                AccountState.Authorized.serializer(),
                AccountState.Unauthorized.serializer(),
            ),
            emptyArray()
        )
        // The Provider subtypes get inline serializers built with the same calls that hints 18 and
        // 19 make on their own.
        17 -> a5.f_2(
            "com.gv.notes.settings.data.AccountState.Provider",
            AccountState.Provider::class,
            arrayOf(
                AccountState.Provider.GoogleDrive::class,
                AccountState.Provider.YandexDisk::class
            ),
            arrayOf<KSerializer<*>>(
                a5.a_2(
                    "com.gv.notes.settings.data.AccountState.Provider.GoogleDrive",
                    AccountState.Provider.GoogleDrive,
                    emptyArray()
                ),
                a5.a_2(
                    "com.gv.notes.settings.data.AccountState.Provider.YandexDisk",
                    AccountState.Provider.YandexDisk,
                    emptyArray()
                )
            ),
            emptyArray()
        )
        18 -> a5.a_2(
            "com.gv.notes.settings.data.AccountState.Provider.GoogleDrive",
            AccountState.Provider.GoogleDrive,
            emptyArray()
        )
        19 -> a5.a_2(
            "com.gv.notes.settings.data.AccountState.Provider.YandexDisk",
            AccountState.Provider.YandexDisk,
            emptyArray()
        )
        20 -> CheckItemAdapter(diffUtilCallback = Logger2Holder(7))
        21 -> SettingsAdapter(diffUtilsCallback = Logger2Holder(9)).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        22 -> NoteEditorMenuAdapter(diffUtilsCallback = Logger2Holder(8))
        23 -> buildMap {
            // Keys are menu item ids. If two items share an id, the later item's value replaces
            // the earlier one.
            putAll(EditorMenuItems.items.map { menuItem -> menuItem.id to menuItem.value })
        }
        // Unlike the map from hint 23, this keeps every id in item order, duplicates included.
        24 -> EditorMenuItems.items.map { it.id }
        25, 26, 28 -> StyleConfiguratorAdapter()
        27 -> RadioAdapter(diffUtilCallback = Logger2Holder(11))
        else -> b0_2.e(
            "com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit",
            IntervalUnit.values()
        )
    }
}
