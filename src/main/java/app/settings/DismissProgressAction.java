/*
 * Coroutine body that dismisses the settings fragment's loading dialog, if the fragment holds one,
 * and then forgets it. Like the other actions here, invoke builds a new instance for the
 * continuation and runs invokeSuspend immediately, and that call finishes without suspending.
 */
package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;

public final class DismissProgressAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public DismissProgressAction(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new DismissProgressAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((DismissProgressAction) create((kotlin.Unit) property1, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.ResultKt.throwOnFailure(obj);
        SettingsFragment fragment = this.fragment;
        progress.LoadingDialog loadingDialog = fragment.getLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Cleared even when no dialog was held, so a repeated run finds null and does nothing, and
        // the fragment keeps no reference to a dismissed dialog.
        fragment.setLoadingDialog(null);
        return unit;
    }
}
