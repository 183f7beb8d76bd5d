/*
 * Models a settings row with a title, an optional description and an optional icon id, plus flags
 * for whether the description is visible and whether it can expand. getItemType reports the id
 * given at construction. equals, hashCode and toString cover the same six fields, so two items
 * built from equal arguments compare and hash alike.
 */
package app.settings.item

class ExpandableItem(
    val id : SettingItemType,
    val title: String,
    val description : String? = null,
    val isDescriptionVisible : Boolean = true,
    val isDescriptionExpandable : Boolean = false,
    val iconResId: Int? = null
) : ListItem(5, 16) {
    /**
     * Returns the constructor id, so each instance's type is chosen by whoever creates it, not
     * fixed by the class.
     */
    override fun getItemType(): SettingItemType {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (isDescriptionVisible != other.isDescriptionVisible) return false
        if (isDescriptionExpandable != other.isDescriptionExpandable) return false
        if (iconResId != other.iconResId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // A null description or icon id contributes 0 to the hash. This matches equals, which
        // treats two nulls as equal.
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + isDescriptionVisible.hashCode()
        result = 31 * result + isDescriptionExpandable.hashCode()
        result = 31 * result + (iconResId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExpendableItem(id=$id, title=$title, description=$description, isDescriptionVisible=$isDescriptionVisible, isDescriptionExpandable=$isDescriptionExpandable, iconResId=$iconResId)"
    }


}
