package app.main.ui

import E1.b_2
import E1.f_2
import notes.model.SortOrder
import com.gv.notes.main.ui.SortingTypeDF
import f5.c_2

suspend fun b_2.LoadNoteTextCoroutine(
    key: f_2,
    sortingTypeDF: SortingTypeDF,
    sortOrder: SortOrder
) {
    // sortingTypeStore must hold a c_2, or the cast throws.
    val jsonCodec = sortingTypeDF.sortingTypeStore.value as c_2
    val json = jsonCodec.c(SortOrder.serializer(), sortOrder)
    // The sort order is stored under key in serialized form.
    this.d(key, json)
}
