package converters

import androidx.room.TypeConverter
import app.ui.support.ViewBindingSupplier
import com.gv.notes.notes.data.TextSpan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converter between a note's span list and the JSON string stored in its column.
 * Decoding (with the old-package rewrite) is done by ViewBindingSupplier kind 8.
 */
class TextSpanConverter {
    val json: Json = Json { ignoreUnknownKeys = true }

    // Set once the first span string under the old package name has been reported.
    var migrationReported: Boolean = false

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun encode(spans: List<*>): String =
        json.encodeToString(ListSerializer(TextSpan.Companion.serializer() as KSerializer<TextSpan>), spans as List<TextSpan>)

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun parseSpans(value: String): List<TextSpan> =
        ViewBindingSupplier(8, value, this).invoke() as List<TextSpan>
}
