/*
 * Second resume frame for MenuItemFilterCollector.emit, with the same shape as the first: store
 * the resumed value, flag label's top bit, re-enter emit with itself.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationB extends ContinuationImpl {
    public int label;
    public Object result;
    public final MenuItemFilterCollector this$0;

    public EmitContinuationB(MenuItemFilterCollector menuItemFilterCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = menuItemFilterCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
