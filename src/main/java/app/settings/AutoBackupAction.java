/*
 * Coroutine body that calls the settings fragment's createDocumentIntent with a fixed backup file
 * name and true. invoke creates a fresh copy bound to the given continuation and runs it at once;
 * the body never suspends, so it completes in one step.
 */
package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;

public final class AutoBackupAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public AutoBackupAction(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AutoBackupAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((AutoBackupAction) create((kotlin.Unit) property1, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        String filename = "Notes_autobackup.json";
        this.fragment.createDocumentIntent(filename, true);
        return kotlin.Unit.INSTANCE;
    }
}
