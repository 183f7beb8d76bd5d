/*
 * Sealed root type for note media items, both Parcelable and kotlinx-serializable.
 */
package com.gv.notes.notes.data

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed interface NoteMediaItem : Parcelable
