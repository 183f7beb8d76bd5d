/*
 * Looks up SharedPreferences through Koin, scoped to the given owner.
 */
package com.gv.notes.backup_restore.ui

import android.content.ComponentCallbacks
import android.content.SharedPreferences
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

/**
 * Provides the [android.content.SharedPreferences] injection.
 */
class SharedPreferencesSupplier(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?
) : Function0<SharedPreferences> {
    /**
     * A null qualifier resolves the definition that has no qualifier.
     */
    override fun invoke() =
        owner
            .get<SharedPreferences>(qualifier = qualifier)
}
