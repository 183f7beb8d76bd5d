/*
 * Hands each PagingData to the fragment's adapter, tied to the view lifecycle. While
 * MainActivity's wasInitialized flag is set, it also starts DelayedFlagReset on the fragment's
 * lifecycleScope.
 */
package com.gv.notes.notes.ui

import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.gv.notes.MainActivity
import com.gv.notes.notes.data.database.Note
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PagedNotesCollector(private val fragment: BaseNotesFragment<*>) {

    suspend fun collect(pagingData: PagingData<Note>) {
        val adapter = fragment.getAdapter()
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)

        // runCatching swallows any exception from the flag check or the launch.
        runCatching {
            if (MainActivity.Companion.wasInitialized) fragment.lifecycleScope.launch(Dispatchers.IO) { DelayedFlagReset(fragment).run() }
        }
    }
}
