/*
 * Base for settings list rows: a view type, always selectable, plus the row's SettingItemType.
 */
package app.settings.item;

public abstract class ListItem {
    public final int viewType;
    public final boolean selectable;

    public ListItem(int viewType, int dummy) {
        this.viewType = viewType;
        this.selectable = true;
    }

    public abstract SettingItemType getItemType();
}
