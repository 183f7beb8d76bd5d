// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Saves a selection into a Bundle and reads it back. */
public abstract class StorageStrategy<K> {

    static final String SELECTION_ENTRIES = "androidx.recyclerview.selection.entries";
    static final String SELECTION_KEY_TYPE = "androidx.recyclerview.selection.type";

    private final Class<K> mType;

    public StorageStrategy(Class<K> type) {
        mType = type;
    }

    public abstract Selection<K> asSelection(Bundle state);

    public abstract Bundle asBundle(Selection<K> selection);

    String getKeyTypeName() {
        return mType.getCanonicalName();
    }

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new StorageStrategy<K>(type) {
            @Override
            public Selection<K> asSelection(Bundle state) {
                String keyType = state.getString(SELECTION_KEY_TYPE, null);
                if (keyType == null || !keyType.equals(getKeyTypeName())) return null;
                ArrayList<K> stored = state.getParcelableArrayList(SELECTION_ENTRIES);
                if (stored == null) return null;
                Selection<K> selection = new Selection<>();
                selection.mSelection.addAll(stored);
                return selection;
            }

            @Override
            public Bundle asBundle(Selection<K> selection) {
                Bundle bundle = new Bundle();
                bundle.putString(SELECTION_KEY_TYPE, getKeyTypeName());
                bundle.putParcelableArrayList(SELECTION_ENTRIES, new ArrayList<>(selection.mSelection));
                return bundle;
            }
        };
    }

    public static StorageStrategy<String> createStringStorage() {
        return new StorageStrategy<String>(String.class) {
            @Override
            public Selection<String> asSelection(Bundle state) {
                String keyType = state.getString(SELECTION_KEY_TYPE, null);
                if (keyType == null || !keyType.equals(getKeyTypeName())) return null;
                ArrayList<String> stored = state.getStringArrayList(SELECTION_ENTRIES);
                if (stored == null) return null;
                Selection<String> selection = new Selection<>();
                selection.mSelection.addAll(stored);
                return selection;
            }

            @Override
            public Bundle asBundle(Selection<String> selection) {
                Bundle bundle = new Bundle();
                bundle.putString(SELECTION_KEY_TYPE, getKeyTypeName());
                bundle.putStringArrayList(SELECTION_ENTRIES, new ArrayList<>(selection.mSelection));
                return bundle;
            }
        };
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<Long>(Long.class) {
            @Override
            public Selection<Long> asSelection(Bundle state) {
                String keyType = state.getString(SELECTION_KEY_TYPE, null);
                if (keyType == null || !keyType.equals(getKeyTypeName())) return null;
                long[] stored = state.getLongArray(SELECTION_ENTRIES);
                if (stored == null) return null;
                Selection<Long> selection = new Selection<>();
                for (long key : stored) selection.mSelection.add(key);
                return selection;
            }

            @Override
            public Bundle asBundle(Selection<Long> selection) {
                Bundle bundle = new Bundle();
                bundle.putString(SELECTION_KEY_TYPE, getKeyTypeName());
                long[] value = new long[selection.size()];
                int i = 0;
                for (Long key : selection) value[i++] = key;
                bundle.putLongArray(SELECTION_ENTRIES, value);
                return bundle;
            }
        };
    }
}
