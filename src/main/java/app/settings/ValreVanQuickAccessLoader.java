package app.settings;

import android.content.SharedPreferences;

import com.gv.notes.settings.ui.SettingsFragment;

import app.settings.item.FeatureFlags;

import e5.p0_2;

import java.util.Map;

/**
 * Unlike the other jobs here, this one returns a result: the values of the stored quick-access
 * map, or of FeatureFlags.defaults.
 */
public final class ValreVanQuickAccessLoader extends x4.i_2 implements E4.e_2 {
    public final SettingsFragment fragment;

    public ValreVanQuickAccessLoader(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new ValreVanQuickAccessLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValreVanQuickAccessLoader) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Map map;
        r4.a_2.e(result);
        SyncViewModel syncViewModel = this.fragment.getSyncViewModel();
        SharedPreferences mainPrefs = syncViewModel.getMainPrefs();
        // A missing preference falls back to the defaults.
        String string = mainPrefs.getString("valreVanQuickAccess", null);
        if (string != null) {
            f5.c_2 jsonCodec = syncViewModel.getJsonCodec();
            Map map2 = (Map) jsonCodec.b(string, L4.r_2.x(new e5.F_2(p0_2.a, e5.g_2.a, 1)));
            // A null decode result also falls back to the defaults. Exceptions thrown by b are not
            // caught here.
            if (map2 == null) {
                map2 = FeatureFlags.defaults;
            }
            map = map2;
        } else {
            map = FeatureFlags.defaults;
        }
        // Keys are dropped; the values come out in the map's iteration order.
        return s4.l_2.a0(map.values());
    }
}
