/*
 * Models an account row with a name, an email and two integer icon ids, the right one optional;
 * its item type is always ONLINE_SYNC_ACCOUNT. Equality and hashing use the four stored values.
 */
package app.settings.item

class SyncAccountItem(
    name: String,
    email: String,
    image: Int,
    overlapImage: Int?
) : ListItem(7, 28) {
    /**
     * Arguments are stored under display names: name as title, email as subtitle, image as
     * leftIconResId and overlapImage as rightIconResId.
     */
    val title: String = name
    val subtitle: String = email
    val leftIconResId: Int = image
    val rightIconResId: Int? = overlapImage

    override fun getItemType(): SettingItemType {
        return SettingItemType.ONLINE_SYNC_ACCOUNT
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SyncAccountItem) return false

        // The item type is not compared, because it is the same constant for every instance.
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (leftIconResId != other.leftIconResId) return false
        if (rightIconResId != other.rightIconResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = getItemType().hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        // An Int hashes to its own value, so the left icon id is added directly; a null right icon
        // id adds 0.
        result = 31 * result + leftIconResId
        result = 31 * result + (rightIconResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SyncAccountItem(id=${getItemType()}, title=$title, subtitle=$subtitle, leftIconResId=$leftIconResId, rightIconResId=$rightIconResId)"
    }

}
