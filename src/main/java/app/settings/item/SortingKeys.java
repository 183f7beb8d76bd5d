/*
 * DataStore preference keys that store the chosen sort type as a string, one key for notes and one
 * for tasks.
 */
package app.settings.item;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class SortingKeys {
    public static final Preferences.Key<String> notesSortingKey = PreferencesKeys.stringKey("notesSortingType");
    public static final Preferences.Key<String> tasksSortingKey = PreferencesKeys.stringKey("tasksSortingType");
}
