package com.gv.notes.notes.data;

import notes.model.SortingType;

import kotlinx.serialization.KSerializer;

public final class SortingType$Companion {
    /**
     * Returns the one serializer kept in SortingType's lazy holder; the first call builds it.
     */
    public final KSerializer serializer() {
        return (KSerializer) SortingType.sortComparator$delegate.getValue();
    }
}
