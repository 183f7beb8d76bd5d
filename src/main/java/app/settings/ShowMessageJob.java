/*
 * Coroutine body used as the handler for one of the view model's sign-in request flows. On each
 * Unit emission, it navigates from the fragment to the global message dialog destination. It holds
 * no state besides the fragment.
 */
package app.settings;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

public final class ShowMessageJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ShowMessageJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ShowMessageJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The emitted value must be an kotlin.Unit, or the cast throws. Only the fragment is used.
        return ((ShowMessageJob) create((kotlin.Unit) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // A global action id can be used from any current destination in the graph.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigate(R.id.action_global_messageDF);
        return kotlin.Unit.INSTANCE;
    }
}
