package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide signals between the notes screens and the parts that drive them.
 */
object AppEvents {
    /** True while notes are selected: the FAB hides and the floating action mode shows. */
    val fabVisibility = MutableStateFlow(false)

    /** Each emission selects every note of the visible list. */
    val notesSelection = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits true when pinned states changed, so open lists redraw their cards. */
    val pinnedState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    /** Set while the hidden notes are unlocked; cleared when the user leaves them. */
    val valreVanFlag = MutableStateFlow(false)
}
