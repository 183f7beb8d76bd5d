/*
 * Orders NoteEditorMenuItem values by the position of their ids in the list that the view model's
 * getIsMenuOpen holds, using compareValues.
 */
package com.gv.notes.note_editor.ui;

import com.gv.notes.settings.data.NoteEditorMenuItem;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.List;

public final class MenuItemOrderComparator implements Comparator {
    public final NoteEditorViewModel this$0;
    public final NoteEditorMenuItem $menuItem;

    public MenuItemOrderComparator(NoteEditorViewModel noteEditorViewModel, NoteEditorMenuItem menuItem) {
        this.this$0 = noteEditorViewModel;
        this.$menuItem = menuItem;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        NoteEditorMenuItem item = (NoteEditorMenuItem) obj;
        List value = (List) this.this$0.getIsMenuOpen().getValue();
        // With a list [7, 3], id 7 ranks 0 and id 3 ranks 1, so 7 sorts first; an id absent from
        // the list gets -1 and sorts before both. A null list falls back to the captured item's
        // id.
        Integer numValueOf = value != null ? Integer.valueOf(value.indexOf(Integer.valueOf(item.getId()))) : Integer.valueOf(this.$menuItem.getId());
        NoteEditorMenuItem item2 = (NoteEditorMenuItem) obj2;
        List value2 = (List) this.this$0.getIsMenuOpen().getValue();
        return ComparisonsKt.compareValues(numValueOf, value2 != null ? Integer.valueOf(value2.indexOf(Integer.valueOf(item2.getId()))) : Integer.valueOf(this.$menuItem.getId()));
    }
}
