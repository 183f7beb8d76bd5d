/*
 * Coroutine body that wires a settings fragment to its view model and navigation results. Running
 * once, it launches one collector per view-model flow into the recorded scope. Each collector
 * pairs a flow with the handler that reacts to its values. It then observes the "url" and "path"
 * keys of the current back-stack entry's saved state. All collectors run until the scope is
 * cancelled, and this body returns as soon as they are launched.
 */
package app.settings;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.FlowKt;

import com.gv.notes.settings.ui.SettingsFragment;

public final class ObserveSettingsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The scope given to create; every collector below is launched into it.
     */
    public Object scope;
    public final SettingsFragment fragment;

    public ObserveSettingsJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ObserveSettingsJob observeSettingsJob = new ObserveSettingsJob(this.fragment, continuation);
        observeSettingsJob.scope = value;
        return observeSettingsJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ObserveSettingsJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        SettingsFragment settingsFragment = this.fragment;
        // Each emitted list from appStateFlow goes to UpdateAdapterJob, which submits it to the
        // adapter. The other flows each get their own handler in the same way.
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().appStateFlow, new UpdateAdapterJob(settingsFragment, null)), coroutineScope);
        // ReloadStateJob casts each value to Unit, so onlineSyncRequests must emit Unit.
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().onlineSyncRequests, new ReloadStateJob(settingsFragment, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().googleSignInRequests, new GoogleSignInLaunchJob(settingsFragment)), coroutineScope);
        // ShowMessageJob also casts to Unit and opens the message dialog on each emission.
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().yandexSignInRequests, new ShowMessageJob(settingsFragment, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().offlineSyncRequests, new AutoBackupAction(settingsFragment, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().syncStatusRequests, new DismissProgressAction(settingsFragment, null)), coroutineScope);
        FlowKt.launchIn(FlowKt.onEach(settingsFragment.getViewModel().backupRequests, new ShowValreVanAuthAction(settingsFragment, null)), coroutineScope);
        // The saved-state keys are only observed when a current back-stack entry exists; with
        // none, both observations are skipped.
        androidx.navigation.NavBackStackEntry currentBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        SavedStateHandle savedState = currentBackStackEntry != null ? currentBackStackEntry.getSavedStateHandle() : null;
        if (savedState != null) {
            // YandexAuthWebViewClient writes the token URL under "url" on the entry before its
            // dialog, which is the entry read here.
            FlowKt.launchIn(FlowKt.onEach(FlowLiveDataConversions.asFlow(savedState.getLiveData("url")), new SyncUrlHandler(settingsFragment)), coroutineScope);
        }
        androidx.navigation.NavBackStackEntry currentBackStackEntry2 = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        SavedStateHandle savedState2 = currentBackStackEntry2 != null ? currentBackStackEntry2.getSavedStateHandle() : null;
        if (savedState2 != null) {
            // SetPathJob resets "path" to "" after use, and that reset reaches this observer too,
            // where SetPathJob ignores it.
            FlowKt.launchIn(FlowKt.onEach(FlowLiveDataConversions.asFlow(savedState2.getLiveData("path")), new SetPathJob(settingsFragment, null)), coroutineScope);
        }
        return kotlin.Unit.INSTANCE;
    }
}
