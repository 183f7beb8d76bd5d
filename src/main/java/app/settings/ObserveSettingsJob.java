package app.settings;

import androidx.lifecycle.d0_2;

import app.ui.notes.FlowOperator;

import com.gv.notes.settings.ui.SettingsFragment;

/**
 * Starts every settings collector in the one scope that create stores. Each handler is built with
 * a null continuation, and a copy is made for each value it receives.
 */
public final class ObserveSettingsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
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
        r0.c_2.N(settingsFragment.getSyncViewModel().appStateFlow, coroutineScope, null, new UpdateAdapterJob(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().onlineSyncRequests, coroutineScope, null, new ReloadStateJob(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().googleSignInRequests, coroutineScope, null, new GoogleSignInLaunchJob(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().yandexSignInRequests, coroutineScope, null, new ShowMessageJob(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().offlineSyncRequests, coroutineScope, null, new AutoBackupAction(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().syncStatusRequests, coroutineScope, null, new DismissProgressAction(settingsFragment, null), 6);
        r0.c_2.N(settingsFragment.getSyncViewModel().backupRequests, coroutineScope, null, new ShowValreVanAuthAction(settingsFragment, null), 6);
        // The entry is looked up again before each saved-state key. Each key is skipped on its own
        // when there is no current entry.
        androidx.navigation.NavBackStackEntry currentBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        d0_2 savedState = currentBackStackEntry != null ? currentBackStackEntry.b() : null;
        if (savedState != null) {
            // Key "url" is the one YandexAuthWebViewClient writes when an access-token URL loads.
            r0.c_2.N(new FlowOperator(savedState.c("url"), 10), coroutineScope, null, new SyncUrlHandler(settingsFragment, null), 6);
        }
        androidx.navigation.NavBackStackEntry currentBackStackEntry2 = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        d0_2 savedState2 = currentBackStackEntry2 != null ? currentBackStackEntry2.b() : null;
        if (savedState2 != null) {
            // SetPathJob writes an empty string back to "path" after navigating, so this flow also
            // receives that value.
            r0.c_2.N(new FlowOperator(savedState2.c("path"), 11), coroutineScope, null, new SetPathJob(settingsFragment, null), 6);
        }
        return kotlin.Unit.INSTANCE;
    }
}
