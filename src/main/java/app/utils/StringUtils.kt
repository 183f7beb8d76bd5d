package app.utils

/**
 * Small path helpers for backup file names.
 */
object StringUtils {

    /** The part after the last "/", or the whole string when it has none. */
    fun lastPathSegment(path: String): String = path.substringAfterLast("/")

    /** The part after the first delimiter, or the whole string when it is absent. */
    fun substringAfter(text: String, delimiter: String): String = text.substringAfter(delimiter)
}
