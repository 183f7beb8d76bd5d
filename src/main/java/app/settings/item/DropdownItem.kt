/*
 * Models a settings row that offers a list of choices, identified by a SettingItemType, and passes
 * two fixed constants to ListItem. Equality, hashing and the text form all cover the id, title,
 * choice list and enabled flag.
 */
package app.settings.item

class DropdownItem (
    val id : SettingItemType,
    val title : String,
    val values : List<SelectableValue>
) : ListItem(3, 24) {

    override fun getItemType(): SettingItemType {
        return id
    }
    /**
     * Always true, so this flag never makes two DropdownItems unequal.
     */
    val isEnabled : Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropdownItem) return false

        if (id != other.id) return false
        if (title != other.title) return false
        // List equality compares element by element and in order, using SelectableValue.equals. A
        // change in which value is selected therefore makes two items unequal.
        if (values != other.values) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + values.hashCode()
        result = 31 * result + isEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "DropdownItem(id=$id, title=$title, values=$values, isEnabled=$isEnabled)"
    }


}
