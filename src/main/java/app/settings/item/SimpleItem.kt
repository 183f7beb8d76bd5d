/*
 * Models a plain settings row with a title, an optional subtitle and an enabled flag, whose item
 * type is the id passed in. Equality and hashing cover all four stored values.
 */
package app.settings.item

class SimpleItem(
    val id : SettingItemType,
    val title: String,
    subtitle : String? = null,
    enabled : Boolean = true
) : ListItem(2, 16) {
    /**
     * The subtitle argument is exposed as description and enabled as isEnabled; code that reads
     * the item must use these names.
     */
    val description : String? = subtitle
    val isEnabled : Boolean = enabled

    override fun getItemType(): SettingItemType {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null description hashes as 0, so SimpleItem(id, "A") and SimpleItem(id, "A", null) are
        // equal and share a hash.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleItem(id=$id, title=$title, description=$description, isEnabled=$isEnabled)"
    }

}
