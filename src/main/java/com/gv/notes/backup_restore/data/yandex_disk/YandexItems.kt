/*
 * Decodes a JSON resource that carries an _embedded object alongside the same required keys as
 * YandexFile.
 */
package com.gv.notes.backup_restore.data.yandex_disk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * No field has a default, so every key must be present; embedded, exif and commentIds stay raw
 * JsonObject values.
 */
@Serializable
internal data class YandexItems(
    @SerialName("_embedded")
    val embedded : JsonObject,
    val name : String,
    val exif : JsonObject,
    @SerialName("resource_id")
    val resourceId : String,
    val created : String,
    val modified : String,
    val path : String,
    @SerialName("comment_ids")
    val commentIds : JsonObject,
    val type : String,
    val revision : String
)
