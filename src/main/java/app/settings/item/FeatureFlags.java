/*
 * Default feature-flag values keyed by name; the add-note flag starts off.
 */
package app.settings.item;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class FeatureFlags {
    public static final Map defaults = MapsKt.mapOf(
            new Pair("NotesMain_addNote", Boolean.FALSE)
    );
}
