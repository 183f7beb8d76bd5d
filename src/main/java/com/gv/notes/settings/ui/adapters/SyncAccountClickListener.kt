/*
 * Sends a click to the owning SettingsAdapter's onItemClick with
 * SettingItemType.ONLINE_SYNC_ACCOUNT and the clicked view. Every kind value leads to that same
 * call.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import app.settings.item.SettingItemType
import app.settings.item.SyncAccountItem

class SyncAccountClickListener(
    val owner: SettingsAdapter,
    val item: SyncAccountItem,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Because of the safe call, a click does nothing while onItemClick is null.
                owner.onItemClick?.invoke(SettingItemType.ONLINE_SYNC_ACCOUNT, view)
            }
            else -> {
                owner.onItemClick?.invoke(SettingItemType.ONLINE_SYNC_ACCOUNT, view)
            }
        }
    }
}
