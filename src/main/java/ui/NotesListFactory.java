/*
 * Zero-argument factory whose result depends on variant: 0 returns Unit.INSTANCE, and any other
 * value builds and configures a new NotesAdapter2.
 */
package ui;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.MultiTypeDiffCallback;

import com.gv.notes.notes.data.NotesSpecificStyle;
import com.gv.notes.notes.ui.NotesAdapter2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NotesListFactory implements Function0 {
    public final int variant;

    public NotesListFactory(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                // The adapter is given a MultiTypeDiffCallback(5) for item diffing, a
                // NotesSpecificStyle, and stable ids.
                NotesAdapter2 notesAdapter2 = new NotesAdapter2((DiffUtil.ItemCallback) new MultiTypeDiffCallback(5));
                notesAdapter2.style = new NotesSpecificStyle();
                notesAdapter2.setHasStableIds(true);
                // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring scroll state until the
                // adapter has items.
                notesAdapter2.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                return notesAdapter2;
        }
    }
}
