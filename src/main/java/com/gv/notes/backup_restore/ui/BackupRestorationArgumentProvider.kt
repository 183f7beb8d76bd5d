/*
 * Returns a single fragment argument as Any?, so callers must cast it; the result is null when the
 * fragment has no arguments or the key is absent.
 */
package com.gv.notes.backup_restore.ui

import android.net.Uri
import android.os.Build

/**
 * Reads the fragment arguments: in mode 0 the "path" string, otherwise the "uri" value.
 */
class BackupRestorationArgumentProvider(
    private val fragment: BackupRestorationDF,
    private val mode: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (mode) {
            0 -> fragment.arguments?.getString("path", null)
            else -> fragment.arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    // The typed getParcelable overload exists only from API 33, so older releases
                    // use the deprecated untyped call.
                    it.getParcelable("uri", Uri::class.java)
                else
                    @Suppress("DEPRECATION")
                    it.getParcelable<Uri>("uri")
            }
        }
}
