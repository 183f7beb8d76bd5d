/*
 * Holds one entry of a DropdownItem's values: a key, display text and a selected flag, compared by
 * value on all three.
 */
package app.settings.item

class SelectableValue (
    value : String,
    title : String,
    selected : Boolean
) {
    /**
     * Constructor parameters are stored under new names: value becomes key, title becomes text and
     * selected becomes isSelected.
     */
    val key : String = value
    val text : String = title
    val isSelected : Boolean = selected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectableValue) return false

        if (key != other.key) return false
        if (text != other.text) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + text.hashCode()
        // Toggling only the selection moves this term between 1231 and 1237, so selected and
        // unselected copies hash and compare differently.
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(key=$key, text=$text, isSelected=$isSelected)"
    }
}
