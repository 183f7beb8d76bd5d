package app.settings;

import androidx.lifecycle.d0_2;

import app.ui.notes.FlowOperator;

import com.gv.notes.settings.ui.SettingsFragment;

/**
 * Starts every settings collector in the one scope that create stores. Each handler is built with
 * a null continuation, and a copy is made for each value it receives.
 */
public final class ObserveSettingsJob extends x4.i_2 implements E4.e_2 {
    public Object scope;
    public final SettingsFragment fragment;

    public ObserveSettingsJob(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        ObserveSettingsJob observeSettingsJob = new ObserveSettingsJob(this.fragment, continuation);
        observeSettingsJob.scope = value;
        return observeSettingsJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ObserveSettingsJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        P4.B_2 coroutineScope = (P4.B_2) this.scope;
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
        Q1.j_2 currentBackStackEntry = t2.u_2.D(settingsFragment).g();
        d0_2 savedState = currentBackStackEntry != null ? currentBackStackEntry.b() : null;
        if (savedState != null) {
            // Key "url" is the one YandexAuthWebViewClient writes when an access-token URL loads.
            r0.c_2.N(new FlowOperator(savedState.c("url"), 10), coroutineScope, null, new SyncUrlHandler(settingsFragment, null), 6);
        }
        Q1.j_2 currentBackStackEntry2 = t2.u_2.D(settingsFragment).g();
        d0_2 savedState2 = currentBackStackEntry2 != null ? currentBackStackEntry2.b() : null;
        if (savedState2 != null) {
            // SetPathJob writes an empty string back to "path" after navigating, so this flow also
            // receives that value.
            r0.c_2.N(new FlowOperator(savedState2.c("path"), 11), coroutineScope, null, new SetPathJob(settingsFragment, null), 6);
        }
        return r4.z_2.a;
    }
}
