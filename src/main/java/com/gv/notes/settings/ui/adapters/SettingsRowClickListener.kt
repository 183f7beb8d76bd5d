/*
 * Handles a click on a style configurator row. Mode 0 only reports the item's key with false. Any
 * other mode flips the boolean string in the first slot of each affected StyleOption's value
 * Triple: the clicked key, plus the entries a group title controls. It then submits a copy of the
 * list, forces every row to rebind and reports the key with true.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import app.settings.item.StyleOption

/**
 * The mode selects behaviour: 0 only reports the key, and any other value toggles values and
 * reports with true.
 */
class SettingsRowClickListener(
    val adapter: StyleConfiguratorAdapter,
    val item: StyleOption,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            // Nothing in the list changes in this mode.
            0 -> adapter.onItemClickListener?.invoke(item.key, false)
            else -> {
                val value = item.key
                val cm = adapter
                // The copy is needed because ListAdapter ignores submitting the same list
                // instance; the StyleOption objects are still shared, so changes to them also show
                // in currentList.
                val mlist = cm.currentList.toMutableList()
                // A group title also flips every entry it controls
                when (value) {
                    "internalMarginsTitle" -> {
                        mlist.find { it.key == "internalMargins" }?.let {
                            // toBoolean is true only for "true" in any case, so "TRUE" becomes
                            // "false" and any other text such as "off" becomes "true"; a
                            // non-String first slot throws ClassCastException.
                            it.value = Triple((!(it.value.first as String).toBoolean()).toString(), it.value.second, it.value.third)
                        }
                    }
                    "externalMarginsTitle" -> {
                        mlist.find { it.key == "externalMargins" }?.let {
                            it.value = Triple((!(it.value.first as String).toBoolean()).toString(), it.value.second, it.value.third)
                        }
                    }
                    "previewParams" -> {
                        // Keys toggled together with previewParams; a key missing from the list is
                        // skipped.
                        val keysInScope = listOf(
                            "previewFirstNoteText",
                            "previewSecondNoteText",
                            "previewTaskText",
                            "previewNotesListView",
                            "previewFolderIconVisibility",
                            "previewPinIconVisibility",
                            "previewReorderIconVisibility",
                            "previewSelectionMode"
                        )
                        keysInScope.forEach { key ->
                            mlist.find { it.key == key }?.let {
                                it.value = Triple((!(it.value.first as String).toBoolean()).toString(), it.value.second, it.value.third)
                            }
                        }
                    }
                }
                // The clicked key is flipped after its group, so for "internalMarginsTitle" both
                // it and "internalMargins" flip; only the first entry with a matching key changes.
                mlist.find { it.key == value }?.let {
                    it.value = Triple((!(it.value.first as String).toBoolean()).toString(), it.value.second, it.value.third)
                }
                cm.submitList(mlist) {
                    // Runs only after the new list is committed.
                    adapter.notifyItemChanged(adapter.currentList.indexOf(item))
                    // The rows a title controls were mutated in place too, so they are rebound as well.
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
                // Invoked right away, so it can run before the commit callback above, since the
                // diff is computed asynchronously.
                adapter.onItemClickListener?.invoke(value, true)
            }
        }
    }
}
