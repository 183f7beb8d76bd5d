package app.settings;

import android.content.SharedPreferences;

public final class SetTrashEnabledAction extends x4.SuspendLambda implements E4.Function2 {
    public final boolean $enabled;
    public final SettingsStore store;

    public SetTrashEnabledAction(SettingsStore settingsStore, boolean z, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
        this.$enabled = z;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new SetTrashEnabledAction(this.store, this.$enabled, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SetTrashEnabledAction) create((P4.CoroutineScope) coroutineScope, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.ResultKt.throwOnFailure(obj);
        // Writes only the notesTrashEnabled key of the main preferences; apply updates memory at
        // once and saves to disk in the background, so concurrent runs leave the last applied
        // value.
        SharedPreferences.Editor editorEdit = this.store.getMainPrefs().edit();
        editorEdit.putBoolean("notesTrashEnabled", this.$enabled);
        editorEdit.apply();
        return r4.Unit.INSTANCE;
    }
}
