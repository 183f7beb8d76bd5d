/*
 * Settings list row that draws a divider and is identified only by its SettingItemType; equality,
 * hash and text all come from that type.
 */
package app.settings.item;

public final class DividerItem extends ListItem {
    public final SettingItemType itemType;

    public DividerItem(SettingItemType itemType) {
        // View type 0; ListItem ignores the second argument.
        super(0, 28);
        this.itemType = itemType;
    }

    @Override
    public final SettingItemType getItemType() {
        return itemType;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DividerItem)) return false;
        DividerItem other = (DividerItem) o;
        return itemType == other.itemType;
    }

    @Override
    public final int hashCode() {
        return itemType.hashCode();
    }

    @Override
    public final String toString() {
        return "DividerItem(id=" + itemType + ')';
    }
}
