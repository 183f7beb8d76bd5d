/*
 * Holds build-version helpers. First use of the object queries SDK extension versions, only on API
 * 30 and up. isCodenameAtLeast compares pre-release codenames without regard to case.
 */
package app.compat

import android.os.Build
import java.util.Locale

object BuildCompat {
    const val ZERO = 0
    init {
            val sdkInt = Build.VERSION.SDK_INT
            val sdkExtension = SdkExtensionReader

            // Each query runs only when SDK_INT is at least 30, and its returned value is not
            // kept.
            if (sdkInt >= 30) {
                sdkExtension.extensionVersion(30)
            }
            if (sdkInt >= 30) {
                sdkExtension.extensionVersion(31)
            }
            if (sdkInt >= 30) {
                sdkExtension.extensionVersion(33)
            }

            if (sdkInt >= 30) {
                sdkExtension.extensionVersion(1000000)
            }
    }

    /**
     * Checks whether a pre-release build codename is at or after the given codename.
     */
    fun isCodenameAtLeast(sdkCodename: String, buildCodename: String): Boolean {
        // The release marker "REL" always yields false, whatever sdkCodename is.
        if (buildCodename == "REL") {
            return false
        }

        val buildCodeName = buildCodename.uppercase(Locale.ROOT)

        // The comparison is lexicographic. Build "Tiramisu" against "s" compares "TIRAMISU" with
        // "S" and gives a positive result, so true; equal names give 0, also true.
        val compareTo = buildCodeName.compareTo(sdkCodename.uppercase(Locale.ROOT))

        return compareTo >= ZERO
    }
}
