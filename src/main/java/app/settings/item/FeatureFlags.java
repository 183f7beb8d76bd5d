package app.settings.item;

import java.util.Map;

import kotlin.Pair;
import s4.z_2;

public abstract class FeatureFlags {
    /**
     * One entry: the flag NotesMain_addNote defaults to false.
     */
    public static final Map defaults = z_2.o(
            new j_2("NotesMain_addNote", Boolean.FALSE)
    );
}
