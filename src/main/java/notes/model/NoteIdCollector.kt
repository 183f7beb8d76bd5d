package notes.model

// Flags the given notes, and the notes inside given folders, and returns the ids of all flagged notes.
suspend fun collectNoteIds(ids: HashSet<Long>, repository: NoteRepository): HashSet<Long> {
    val collected = hashSetOf<Long>()
    for (id in ids) {
        // Ids with no stored note are skipped and left out of the result.
        val note = repository.getNoteById(id) ?: continue
        repository.dao.update(note.copy(isRemoved = true))
        collected.add(id)
        note.folderId?.let { repository.touchNoteDate(it) }
        if (note.isFolder) {
            val childNotes = repository.getNotesInFolder(id)
            for (c in childNotes) {
                repository.dao.update(c.copy(isRemoved = true))
            }
            // The set collapses duplicates, such as a child that is also listed in ids.
            collected.addAll(childNotes.map { it.id })
        }
    }
    return collected
}
