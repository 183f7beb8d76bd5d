package converters

import androidx.room.TypeConverter
import com.gv.notes.notes.data.TextSpan
import logging.Logger2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converter between a note's span list and the JSON string stored in its column.
 */
class TextSpanConverter {
    val json: Json = Json { ignoreUnknownKeys = true }

    // Set once the first span string under the old package name has been reported.
    var migrationReported: Boolean = false

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun encode(spans: List<*>): String =
        json.encodeToString(ListSerializer(TextSpan.serializer()), spans as List<TextSpan>)

    @TypeConverter
    fun parseSpans(value: String): List<TextSpan> {
        // Stored spans may name the old TextSpan package. Every occurrence is rewritten to the
        // current package before decoding, so the old class name still resolves.
        if (!value.contains("com.gv.notes.note_editor.data.TextSpan")) {
            return json.decodeFromString(ListSerializer(TextSpan.serializer()), value)
        }
        // Report the old span package only once per converter; a failing signal does not stop
        // the decoding.
        if (!migrationReported) {
            migrationReported = true
            runCatching { Logger2.spanPackageChanged.trySend(Unit) }
        }
        val migrated = value.replace("com.gv.notes.note_editor.data.TextSpan", "com.gv.notes.notes.data.TextSpan")
        return json.decodeFromString(ListSerializer(TextSpan.serializer()), migrated)
    }
}
