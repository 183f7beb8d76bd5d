package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;

/**
 * Each invoke builds a fresh instance with its own continuation; the argument must be Unit.
 */
public final class DismissProgressAction extends x4.SuspendLambda implements E4.Function2 {
    public final SettingsFragment fragment;

    public DismissProgressAction(SettingsFragment settingsFragment, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new DismissProgressAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((DismissProgressAction) create((r4.Unit) property1, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.Unit unit = r4.Unit.INSTANCE;
        r4.ResultKt.throwOnFailure(obj);
        SettingsFragment fragment = this.fragment;
        i.H_2 loadingDialog = fragment.loadingDialog;
        // The null check lets the action run when no dialog is showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Clearing the field makes a repeated run a no-op.
        fragment.loadingDialog = null;
        return unit;
    }
}
