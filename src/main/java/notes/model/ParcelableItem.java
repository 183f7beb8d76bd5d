package notes.model;

import android.os.Parcelable;

import com.gv.notes.notes.data.NoteMediaItem$Companion;

@a5.h_2
public interface ParcelableItem extends Parcelable {
    /**
     * Interface field, so implicitly static and final; it refers to
     * NoteMediaItem$Companion.INSTANCE.
     */
    NoteMediaItem$Companion Companion = NoteMediaItem$Companion.INSTANCE;
}
