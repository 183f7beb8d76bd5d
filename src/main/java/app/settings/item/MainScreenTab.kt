/*
 * Holds a tab's numeric id, its title and a mutable active flag, with value equality over all
 * three; unlike the row items, it does not extend ListItem.
 */
package app.settings.item

class MainScreenTab (
    val id : Long,
    var isActive : Boolean,
    val title : String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainScreenTab) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (isActive != other.isActive) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        // isActive is mutable and hashed, so flipping it changes hashCode (true hashes to 1231,
        // false to 1237). A tab must not be toggled while it is stored in a hash-based set or used
        // as a map key.
        result = 31 * result + isActive.hashCode()
        return result
    }

    override fun toString(): String {
        return "MainScreenTab(id=$id, title=$title, isActive=$isActive)"
    }
}
