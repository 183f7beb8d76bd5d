package com.gv.notes.notes.data;

import app.bridge.DependencyFactory;

import serial.Serializable;

import android.os.Parcelable;

import runtime.Lazy;
import runtime.LazyMode;
import runtime.ResultKt;

@Serializable
public abstract class TextSpan implements Parcelable {
    public static final TextSpan$Companion Companion = new TextSpan$Companion();
    public static final Lazy serializerLazy = ResultKt.lazy(LazyMode.PUBLICATION, new DependencyFactory(15));

    // Copies the span with its start; the end is replaced unless bit 2 of the mask asks for the current one.
    public static TextSpan copy$default(TextSpan span, int end, int mask) {
        // For a span 3..9, copy$default(span, 5, 0) gives 3..5, while a mask of 2 keeps 3..9 and
        // ignores the 5.
        return span.copy(span.getStart(), (mask & 2) != 0 ? span.getEnd() : end);
    }

    public abstract int getEnd();

    public abstract int getStart();

    public abstract TextSpan copy(int start, int end);

    public abstract void setEnd(int end);

    public abstract void setStart(int start);
}
