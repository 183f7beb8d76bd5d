package app.settings;

import com.gv.notes.settings.ui.MainScreenTabsSettingsFragment;

/**
 * create ignores its value argument and carries over only the fragment. Each run makes the same
 * single call that ReloadStateJob makes for SettingsFragment.
 */
public final class MainTabsRefreshJob extends x4.i_2 implements E4.e_2 {
    public final MainScreenTabsSettingsFragment fragment;

    public MainTabsRefreshJob(MainScreenTabsSettingsFragment mainScreenTabsSettingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = mainScreenTabsSettingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new MainTabsRefreshJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainTabsRefreshJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        t2.u_2.D(this.fragment).p();
        return r4.z_2.a;
    }
}
