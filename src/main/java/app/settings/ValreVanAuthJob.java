package app.settings;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

import notes.model.FilterBase;

/**
 * Carries one FilterBase. create ignores its value argument, so every run forwards the scenario
 * given to the constructor.
 */
public final class ValreVanAuthJob extends x4.i_2 implements E4.e_2 {
    public final SettingsFragment fragment;
    public final FilterBase scenario;

    public ValreVanAuthJob(SettingsFragment settingsFragment, FilterBase filterBase, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.scenario = filterBase;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new ValreVanAuthJob(this.fragment, this.scenario, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValreVanAuthJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        // The scenario is passed under the key "valreVanAuthScenario". That key must match
        // whatever reads this destination's arguments.
        t2.u_2.U(t2.u_2.D(this.fragment), R.id.action_settingsFragment_to_valreVanAuthFragment, j1.j_2.a(new r4.j_2("valreVanAuthScenario", this.scenario)));
        return r4.z_2.a;
    }
}
