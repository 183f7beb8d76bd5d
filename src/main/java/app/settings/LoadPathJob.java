package app.settings;

import androidx.lifecycle.d0_2;

import app.ui.notes.FlowOperator;

import com.gv.notes.settings.ui.SettingsFragment;

/**
 * scope is set only by create, from its value argument. An instance built directly through the
 * constructor has a null scope.
 */
public final class LoadPathJob extends x4.i_2 implements E4.e_2 {
    public Object scope;
    public final SettingsFragment fragment;

    public LoadPathJob(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        LoadPathJob loadPathJob = new LoadPathJob(this.fragment, continuation);
        loadPathJob.scope = value;
        return loadPathJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPathJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        P4.B_2 coroutineScope = (P4.B_2) this.scope;
        SettingsFragment settingsFragment = this.fragment;
        Q1.j_2 currentBackStackEntry = t2.u_2.D(settingsFragment).g();
        d0_2 savedState = currentBackStackEntry != null ? currentBackStackEntry.b() : null;
        // With no current back-stack entry nothing is observed, and the job still completes
        // normally.
        if (savedState != null) {
            // Watches key "path" on the current entry. SetPathJob writes that same key back as an
            // empty string.
            r0.c_2.N(
                new FlowOperator(savedState.c("path"), 9),
                coroutineScope, null, new CloudStorageSelectionCoroutine(settingsFragment, null), 6
            );
        }
        return r4.z_2.a;
    }
}
