/*
 * Models a section heading row that carries only a SettingItemType and a title, with equality and
 * hashing over both.
 */
package app.settings.item

class HeaderItem(val id : SettingItemType, val title : String) : ListItem(1, 24) {
    override fun getItemType(): SettingItemType {
        return id
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false

        if (id != other.id) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Computes 31 * id hash + title hash; Int overflow wraps silently, which does no harm to a
        // hash.
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderItem(id=$id, title=$title)"
    }


}
