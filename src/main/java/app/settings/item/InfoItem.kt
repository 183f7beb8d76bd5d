/*
 * Models a single text row whose item type is always APP_VERSION, whatever text it holds.
 */
package app.settings.item

class InfoItem(
    text: String
) : ListItem(6, 24) {
    val title: String = text
    override fun getItemType(): SettingItemType {
        return SettingItemType.APP_VERSION
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoItem) return false

        // Only title is compared, because the item type is the same constant for every instance.
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with the constant type hash keeps the hash consistent with equals.
        var result = getItemType().hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "InfoItem(id=${getItemType()}, title=$title)"
    }

}
