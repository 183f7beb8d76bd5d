/*
 * Models a toggle row with a title, an optional subtitle, enabled and checked flags and optional
 * info text, whose item type is the id given. equals, hashCode and toString all cover the same six
 * values.
 */
package app.settings.item

/**
 * checked has no default but comes after defaulted parameters. A caller who skips subtitle or
 * enabled must pass it by name, as in SwitchItem(id, "Sync", checked = true).
 */
class SwitchItem(
    val id: SettingItemType,
    val title: String,
    subtitle: String? = null,
    enabled: Boolean = true,
    checked: Boolean,
    val infoText: String? = null
) : ListItem(4, 16) {
    /**
     * Constructor arguments are renamed when stored: subtitle to description, enabled to isEnabled
     * and checked to isChecked.
     */
    val description: String? = subtitle
    val isEnabled: Boolean = enabled
    val isChecked: Boolean = checked

    override fun getItemType(): SettingItemType {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isEnabled != other.isEnabled) return false
        if (isChecked != other.isChecked) return false
        if (infoText != other.infoText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        // Two items that differ only in check state hash differently, since true and false hash to
        // 1231 and 1237.
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + (infoText?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SwitchItem(id=$id, title=$title, description=$description, isEnabled=$isEnabled, isChecked=$isChecked, infoText=$infoText)"
    }


}
