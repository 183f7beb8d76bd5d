package com.gv.notes.notes.data;

import kotlinx.serialization.KSerializer;

public final class TextSpan$Companion {
    /**
     * Returns the serializer cached in TextSpan's lazy field; it is built on first use and then
     * reused.
     */
    public final KSerializer serializer() {
        return (KSerializer) TextSpan.serializerLazy.getValue();
    }
}
