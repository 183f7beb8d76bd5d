/*
 * Pairs a string key, an integer view type and a title with a mutable SettingValue, and compares
 * and hashes by all four. The secondary constructor builds an option from a title alone.
 */
package app.settings.item

import app.settings.value.SettingValue

class StyleOption(
    @JvmField
    val key: String,
    val viewType: Int,
    val title: String,
    var value: SettingValue
) {
    /**
     * Fixes key to "mainTitle", viewType to 0 and value to a fixed SettingValue, so two options
     * built this way differ only by title.
     */
    constructor(title: String) : this(
        key = "mainTitle",
        viewType = 0,
        title = title,
        value = SettingValue("", "", "")
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleOption) return false

        if (key != other.key) return false
        if (viewType != other.viewType) return false
        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + viewType
        result = 31 * result + title.hashCode()
        // value is a var and feeds the hash, so reassigning it while the option is a hash key
        // breaks lookups.
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "StyleOption(key=$key, viewType=$viewType, title=$title, value=$value)"
    }

}
