/*
 * Resume frame for TransformingCollector.emit: it stores the value it is resumed with, sets
 * label's top bit so emit recognises its own frame, and re-enters emit with itself.
 */
package com.gv.notes.note_editor.ui;

import app.flow.TransformingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TransformingCollector this$0;

    public CollectContinuation(TransformingCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
