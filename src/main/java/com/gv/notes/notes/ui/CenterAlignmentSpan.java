/*
 * An AlignmentSpan that stores an integer chosen at construction and switches on it in
 * getAlignment; each case, including the default for any other value, returns ALIGN_CENTER.
 */
package com.gv.notes.notes.ui;

import android.text.Layout;
import android.text.style.AlignmentSpan;

public final class CenterAlignmentSpan implements AlignmentSpan {

    /**
     * Only selects a branch of the switch; any int is accepted and gives the same alignment.
     */
    public final int classId;

    public CenterAlignmentSpan(int i) {
        classId = i;
    }

    @Override // android.text.style.AlignmentSpan
    public final Layout.Alignment getAlignment() {
        // Every variant centres the text.
        switch (this.classId) {
            case 0:
                return Layout.Alignment.ALIGN_CENTER;
            case 1:
                return Layout.Alignment.ALIGN_CENTER;
            case 2:
                return Layout.Alignment.ALIGN_CENTER;
            default:
                return Layout.Alignment.ALIGN_CENTER;
        }
    }
}
