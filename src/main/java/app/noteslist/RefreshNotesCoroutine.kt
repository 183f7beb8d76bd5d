/*
 * run asks the view model's repository to load notes for query, enabled and oldFolder, suspending
 * until loadNotes returns.
 */
package app.noteslist

class RefreshNotesCoroutine(
    private val notesViewModel: NotesListViewModel, 
    private val query: String, 
    private val enabled: Boolean, 
    
    private val oldFolder: Long?,
) {

    suspend fun run() {
        notesViewModel.getRepository().loadNotes(query, null, null, null, null, enabled, true, oldFolder)
    }
}
