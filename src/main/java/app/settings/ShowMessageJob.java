package app.settings;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

public final class ShowMessageJob extends x4.i_2 implements E4.e_2 {
    public final SettingsFragment fragment;

    public ShowMessageJob(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new ShowMessageJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The emitted value must be an r4.z_2, or the cast throws. Only the fragment is used.
        return ((ShowMessageJob) create((r4.z_2) value, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        // Opens action_global_messageDF with no argument bundle, and does so again on every
        // emission.
        t2.u_2.T(t2.u_2.D(this.fragment), R.id.action_global_messageDF);
        return r4.z_2.a;
    }
}
