/*
 * Serializable set of three tasks-list preview flags, each defaulting to false when absent.
 */
package com.gv.notes.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class PreviewTasksStyleSettings(
    val previewReorderIconVisibility: Boolean = false,
    val previewPinIconVisibility: Boolean = false,
    val previewSelectionMode: Boolean = false
)
