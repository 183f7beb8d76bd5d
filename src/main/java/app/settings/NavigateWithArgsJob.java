package app.settings;

import android.os.Bundle;

import com.gv.notes.settings.ui.SettingsFragment;

public final class NavigateWithArgsJob extends x4.i_2 implements E4.e_2 {
    public final SettingsFragment fragment;
    public final r4.j_2 navigation;

    public NavigateWithArgsJob(SettingsFragment settingsFragment, r4.j_2 pair, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.navigation = pair;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new NavigateWithArgsJob(this.fragment, this.navigation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateWithArgsJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        Q1.C_2 navController = t2.u_2.D(this.fragment);
        r4.j_2 pair = this.navigation;
        // pair.c must hold a Number and pair.d a Bundle or null. Any other type throws
        // ClassCastException when the job runs, not when it is built. A Long or Double id is
        // truncated by intValue().
        t2.u_2.U(navController, ((Number) pair.c).intValue(), (Bundle) pair.d);
        return r4.z_2.a;
    }
}
