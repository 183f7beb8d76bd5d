/*
 * Coroutine body that saves one boolean, the trash setting captured at construction, under
 * notesTrashEnabled in the view model's main preferences. invoke makes a fresh instance carrying
 * the same value and runs it without suspending.
 */
package app.settings;

import android.content.SharedPreferences;

public final class SetTrashEnabledAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final SyncViewModel store;

    public SetTrashEnabledAction(SyncViewModel settingsStore, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
        this.$enabled = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetTrashEnabledAction(this.store, this.$enabled, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetTrashEnabledAction) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before the preference is touched, so nothing is
        // written in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        SharedPreferences.Editor editorEdit = this.store.getMainPrefs().edit();
        editorEdit.putBoolean("notesTrashEnabled", this.$enabled);
        // apply does not block on the disk write; readers of the same preferences see the new
        // value straight away.
        editorEdit.apply();
        return kotlin.Unit.INSTANCE;
    }
}
