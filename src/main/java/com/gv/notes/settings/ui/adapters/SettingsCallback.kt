/*
 * Each kind fixes how owner, payload and the incoming value are cast. A null or mismatched value
 * therefore throws at invoke time rather than when the callback is built. Kinds 0 and 1 reach
 * SettingsAdapter callbacks with a String or a Boolean, and kind 2 reaches
 * StyleConfiguratorAdapter's margin listener with an Int.
 */
package com.gv.notes.settings.ui.adapters

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.settings.item.DropdownItem
import app.settings.item.StyleOption
import app.settings.item.SwitchItem

// Forwards a value to the owner's callback selected by [kind], keyed by the payload item.
class SettingsCallback(
    val kind: Int,
    val owner: Any,
    val payload: Any,
) : (Any?) -> Unit {

    override fun invoke(value: Any?): Unit {
        return when (kind) {
            0 -> {
                (owner as SettingsAdapter).onActionClicked?.invoke((payload as DropdownItem).id, value as String)
                Unit
            }
            1 -> {
                (owner as SettingsAdapter).onValueSelected?.invoke((payload as SwitchItem).id, value as Boolean)
                Unit
            }
            2 -> {
                (owner as StyleConfiguratorAdapter).onMarginChangeListener?.invoke((payload as StyleOption).key, value as Int)
                Unit
            }
            else -> {
                // For any kind other than 0 to 2, the new TextFieldValue is stored in the
                // MutableState payload first. Only then is its plain text passed to owner, which
                // is called as a function.
                val state = value as TextFieldValue
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<TextFieldValue>).value = state
                @Suppress("UNCHECKED_CAST")
                (owner as (Any?) -> Any?).invoke(state.annotatedString.text)
                Unit
            }
        }
    }
}
