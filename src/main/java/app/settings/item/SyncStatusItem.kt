/*
 * Holds two status strings, one for offline and one for online sync, under an item type that is
 * always SYNC_STATUS. Equality and hashing use both strings.
 */
package app.settings.item

class SyncStatusItem(
    offlineStatus: String,
    onlineStatus: String,
) : ListItem(8, 28) {
    /**
     * offlineStatus and onlineStatus are stored as offlineLastSyncStatus and onlineLastSyncStatus.
     */
    val offlineLastSyncStatus: String = offlineStatus
    val onlineLastSyncStatus: String = onlineStatus
    override fun getItemType(): SettingItemType {
        return SettingItemType.SYNC_STATUS
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncStatusItem) return false

        if (offlineLastSyncStatus != other.offlineLastSyncStatus) return false
        if (onlineLastSyncStatus != other.onlineLastSyncStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with the constant type hash adds the same offset to every instance, so only the
        // two strings decide differences in equality and hash.
        var result = getItemType().hashCode()
        result = 31 * result + offlineLastSyncStatus.hashCode()
        result = 31 * result + onlineLastSyncStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "SyncStatusItem(id=${getItemType()}, offlineLastSyncStatus=$offlineLastSyncStatus, onlineLastSyncStatus=$onlineLastSyncStatus)"
    }

}
