/*
 * Describes one resource decoded from JSON with kotlinx.serialization, with SerialName mapping the
 * snake_case keys onto Kotlin properties.
 */
package com.gv.notes.backup_restore.data.yandex_disk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Nullable fields default to null, so their keys may be absent. The fields without defaults (name,
 * exif, created, resourceId, modified, commentIds, path, type, revision) are required, so decoding
 * fails if any is missing.
 */
@Serializable
internal data class YandexFile(
    @SerialName("antivirus_status")
    val antivirusStatus : String? = null,
    @SerialName("public_key")
    val publicKey : String? = null,
    @SerialName("public_url")
    val publicUrl : String? = null,
    val name : String,
    val exif : JsonObject,
    val created : String,
    val size : Long? = null,
    @SerialName("resource_id")
    val resourceId : String,
    val modified : String,
    @SerialName("comment_ids")
    val commentIds : JsonObject,
    @SerialName("mime_type")
    val mimeType : String? = null,
    val file : String? = null,
    val path : String,
    @SerialName("media_type")
    val media_type : String? = null,
    val sha256 : String? = null,
    val type : String,
    val md5 : String? = null,
    val revision : String,
)
