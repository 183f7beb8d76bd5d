/*
 * Flow that wraps an upstream flow and routes each collection through a MenuItemFilterCollector
 * built from the downstream collector and the view model. variant picks the collector's mode: 0
 * gives mode 0, and any other value, such as 5, gives mode 1.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class MappedCollector implements Flow {
    public final int variant;
    public final Flow upstream;
    public final NoteEditorViewModel viewModel;

    public MappedCollector(Flow flow, NoteEditorViewModel noteEditorViewModel, int variant) {
        this.variant = variant;
        this.upstream = flow;
        this.viewModel = noteEditorViewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collectSafely;
        switch (this.variant) {
            case 0:
                collectSafely = this.upstream.collect(new MenuItemFilterCollector(collector, this.viewModel, 0), continuation);
                // A suspended upstream collect is passed up unchanged; otherwise collection has
                // finished and Unit is returned.
                return collectSafely == CoroutineSingletons.COROUTINE_SUSPENDED ? collectSafely : Unit.INSTANCE;
            default:
                collectSafely = this.upstream.collect(new MenuItemFilterCollector(collector, this.viewModel, 1), continuation);
                return collectSafely == CoroutineSingletons.COROUTINE_SUSPENDED ? collectSafely : Unit.INSTANCE;
        }
    }
}
