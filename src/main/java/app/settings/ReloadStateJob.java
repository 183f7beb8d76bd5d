/*
 * Coroutine body used as the handler for the view model's onlineSyncRequests flow. Each Unit
 * emission pops the fragment's back stack once.
 */
package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;

public final class ReloadStateJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ReloadStateJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ReloadStateJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The emitted value must be an kotlin.Unit, or the cast throws. The value itself is never read.
        return ((ReloadStateJob) create((kotlin.Unit) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // If the back stack cannot be popped, the returned false is ignored and nothing else
        // happens.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
