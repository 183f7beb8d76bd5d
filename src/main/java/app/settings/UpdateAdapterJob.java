package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;
import com.gv.notes.settings.ui.adapters.SettingsAdapter;

import java.util.List;

public final class UpdateAdapterJob extends x4.i_2 implements E4.e_2 {
    public Object items;
    public final SettingsFragment fragment;

    public UpdateAdapterJob(SettingsFragment settingsFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        UpdateAdapterJob updateAdapterJob = new UpdateAdapterJob(this.fragment, continuation);
        updateAdapterJob.items = value;
        return updateAdapterJob;
    }

    @Override
    public final Object invoke(Object items, Object continuation) {
        // The flow must emit a List. Any other type throws ClassCastException.
        return ((UpdateAdapterJob) create((List) items, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    /**
     * The list is handed to submitList as received. adapter.getValue() is evaluated on every run
     * and must yield a SettingsAdapter.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        ((SettingsAdapter) this.fragment.adapter.getValue()).submitList((List) this.items);
        return r4.z_2.a;
    }
}
