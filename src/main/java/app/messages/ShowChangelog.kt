package app.messages

/** Sent once per version by MainViewModel: MainFragment shows the changelog dialog. */
object ShowChangelog
