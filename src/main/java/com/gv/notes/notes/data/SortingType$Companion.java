package com.gv.notes.notes.data;

import notes.model.SortOrder;

import kotlinx.serialization.KSerializer;

public final class SortingType$Companion {
    /**
     * Returns the one serializer kept in SortOrder's lazy holder; the first call builds it.
     */
    public final KSerializer serializer() {
        return (KSerializer) SortOrder.serializerLazy.getValue();
    }
}
