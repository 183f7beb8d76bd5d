package app.settings;

import androidx.lifecycle.d0_2;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

public final class SetPathJob extends x4.i_2 implements E4.e_2 {
    public Object path;
    public final SettingsFragment fragment;

    public SetPathJob(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        SetPathJob setPathJob = new SetPathJob(this.fragment, continuation);
        setPathJob.path = value;
        return setPathJob;
    }

    @Override
    public final Object invoke(Object path, Object continuation) {
        // A value that is not a String throws ClassCastException here.
        return ((SetPathJob) create((String) path, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        String path = (String) this.path;
        SettingsFragment settingsFragment = this.fragment;
        // Navigation happens before the reset, so the path read above is the one passed on under
        // key "path".
        t2.u_2.U(t2.u_2.D(settingsFragment), R.id.action_settingsFragment_to_fileManagerDF, j1.j_2.a(new r4.j_2("path", path)));
        // "path" is cleared on both the current and the previous entry. Each is skipped when that
        // entry is absent.
        Q1.j_2 currentBackStackEntry = t2.u_2.D(settingsFragment).g();
        d0_2 savedState = currentBackStackEntry != null ? currentBackStackEntry.b() : null;
        if (savedState != null) {
            // The reset value is an empty string, not null, so observers of "path" receive "".
            savedState.e("", "path");
        }
        Q1.j_2 previousBackStackEntry = t2.u_2.D(settingsFragment).l();
        d0_2 savedState2 = previousBackStackEntry != null ? previousBackStackEntry.b() : null;
        if (savedState2 != null) {
            savedState2.e("", "path");
        }
        return r4.z_2.a;
    }
}
