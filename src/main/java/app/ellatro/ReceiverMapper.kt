package app.ellatro

import androidx.paging.PagingData
import androidx.paging.filter

import com.gv.notes.notes.data.database.Note

import java.util.HashSet

/** Пересобирает [PagingData], пропуская его события через фильтр с общим набором. */
class ReceiverMapper : suspend (PagingData<Note>) -> PagingData<Note> {
    override suspend fun invoke(input: PagingData<Note>): PagingData<Note> {
        // A new set on every call, so seen ids are tracked only within this one input.
        val set = HashSet<Long>()
        // Only the first note with each id passes; later repeats are dropped.
        return input.filter { set.add(it.id) }
    }
}
