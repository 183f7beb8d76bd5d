/*
 * Coroutine body that, when run, pops the fragment's navigation back stack once and finishes
 * without suspending. The value and scope it is invoked with are not used, apart from the scope
 * cast in invoke.
 */
package app.settings;

import com.gv.notes.settings.ui.MainScreenTabsSettingsFragment;

public final class MainTabsRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainScreenTabsSettingsFragment fragment;

    public MainTabsRefreshJob(MainScreenTabsSettingsFragment mainScreenTabsSettingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = mainScreenTabsSettingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value passed to create is dropped; only the fragment carries over to the new copy.
        return new MainTabsRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainTabsRefreshJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // popBackStack returns false when nothing can be popped, and that result is ignored here.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
