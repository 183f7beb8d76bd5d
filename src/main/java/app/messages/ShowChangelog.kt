package app.messages

import event.AppEvent

/** Sent once per version by MainViewModel: MainFragment shows the changelog dialog. */
object ShowChangelog : AppEvent
