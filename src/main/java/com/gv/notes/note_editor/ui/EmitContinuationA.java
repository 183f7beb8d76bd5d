/*
 * Resume frame for MenuItemFilterCollector.emit: it keeps the resumed value in result, flags
 * label's top bit so emit reuses this frame, and calls emit again with itself.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationA extends ContinuationImpl {
    public int label;
    public Object result;
    public final MenuItemFilterCollector this$0;

    public EmitContinuationA(MenuItemFilterCollector menuItemFilterCollector, Continuation continuation) {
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
