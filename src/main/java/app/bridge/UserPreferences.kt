package app.bridge

/**
 * Process-wide UI switches read by the toolbar menus. While hideUserInterface is set, the notes
 * screens build no toolbar items.
 */
object UserPreferences {
    @Volatile
    var hideUserInterface: Boolean = false
}
