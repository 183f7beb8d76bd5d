package app.widget2

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import uievent.UiEvent
import com.gv.notes.notes.data.NotesStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.notes.dao2.NoteQueryTask
import com.gv.notes.notes.data.database.Note
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import notes.model.NoteRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/**
 * State of the widget configuration screen for one widget (appWidgetId from the launcher's
 * intent): the chosen note and the look of the widget (text size in sp, colors, padding). The
 * look is read back from the "Widgets" preferences when the widget was configured before.
 */
class WidgetConfigViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application), KoinComponent {

    @JvmField
    val appWidgetId: Int =
        savedStateHandle.get<Int>(AppWidgetManager.EXTRA_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID

    @JvmField
    val prefs: Lazy<SharedPreferences> = inject(named("Widgets"))

    /** Key of the note id shown by this widget. */
    @JvmField
    val preferenceKey: String = "widget $appWidgetId"

    /** Key of this widget's look: "text size, text color, background color, padding". */
    @JvmField
    val prefsKey: String = "widget $appWidgetId style"

    @JvmField
    val B: Lazy<NoteRepository> = inject()

    private val mainSettings: SharedPreferences by inject(named("MainSettings"))
    private val json: Json by inject()

    @JvmField
    val textSize = MutableStateFlow(14)

    @JvmField
    val textColor = MutableStateFlow(-16777216)

    @JvmField
    val backgroundColor = MutableStateFlow(-1)

    @JvmField
    val padding = MutableStateFlow(8)

    /** Title (or, without one, the text) of the chosen note, shown in the preview. */
    @JvmField
    val title = MutableStateFlow("")

    @JvmField
    val selectedNoteId = MutableStateFlow<Long?>(null)

    /** One-off requests to the screen, such as opening the note selector. */
    @JvmField
    val events = Channel<UiEvent>(Channel.BUFFERED)

    /**
     * The notes a widget can show, for the note selector: no folders, nothing in the trash and
     * nothing hidden. Read once, off the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    val notes: Flow<List<Note>> = flow {
        val dao = B.value.dao
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM Notes WHERE NOT isFolder AND NOT isRemoved AND NOT isHidden", 0)
        emit(CoroutinesRoom.execute(dao.db, false, CancellationSignal(), NoteQueryTask(dao, statement, 4)) as List<Note>)
    }

    /** The notes list style, for the cards of the note selector. */
    val notesStyle: NotesStyle
        get() = mainSettings.getString("notesStyle", null)
            ?.let { json.decodeFromString(NotesStyle.serializer(), it) }
            ?: NotesStyle()

    init {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = SavedSelectionLoader(this, null) as suspend CoroutineScope.() -> Unit)
        viewModelScope.launch { SelectedNoteLoader(this@WidgetConfigViewModel)() }
        viewModelScope.launch {
            selectedNoteId.filterNotNull().collect { id ->
                val note = B.value.getNoteById(id)
                title.value = note?.let { it.title.ifBlank { it.text } } ?: ""
            }
        }
    }

    fun setNoteId(id: Long) {
        selectedNoteId.value = id
    }
}
