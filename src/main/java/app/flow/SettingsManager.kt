package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The app's preferences DataStore (sort orders), a Koin single. */
class SettingsManager(store: DataStore<Preferences>) : DataStore<Preferences> by store
