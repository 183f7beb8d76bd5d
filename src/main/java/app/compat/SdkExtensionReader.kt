package app.compat

import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

/**
 * Reads the platform's SDK extension versions for BuildCompat (API 30 and later).
 */
@RequiresApi(30)
object SdkExtensionReader {
    fun extensionVersion(extension: Int): Int = SdkExtensions.getExtensionVersion(extension)
}
