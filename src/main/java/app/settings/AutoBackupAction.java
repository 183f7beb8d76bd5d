package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;

/**
 * Runs once per Unit input; each invoke builds a fresh instance, so runs never share a
 * continuation.
 */
public final class AutoBackupAction extends x4.SuspendLambda implements E4.Function2 {
    public final SettingsFragment fragment;

    public AutoBackupAction(SettingsFragment settingsFragment, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new AutoBackupAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((AutoBackupAction) create((r4.Unit) property1, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.ResultKt.throwOnFailure(obj);
        // The name is fixed, so every auto backup proposes the same file.
        String filename = "Notes_autobackup.json";
        this.fragment.createDocumentIntent(filename, true);
        return r4.Unit.INSTANCE;
    }
}
