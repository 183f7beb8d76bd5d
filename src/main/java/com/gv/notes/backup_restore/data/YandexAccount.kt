/*
 * Serializable holder for a Yandex account's token, email and name.
 */
package com.gv.notes.backup_restore.data

import kotlinx.serialization.Serializable

@Serializable
data class YandexAccount(
    val token: String,
    val email: String,
    val name: String
)
