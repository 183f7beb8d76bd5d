package app.settings.item;

import preferences.PreferenceKey;

public abstract class SortingKeys {
    /**
     * These strings are the stored names. Changing one leaves values saved under the old name
     * unread.
     */
    public static final PreferenceKey notesSortingKey = new PreferenceKey("notesSortingType");
    public static final PreferenceKey tasksSortingKey = new PreferenceKey("tasksSortingType");
}
