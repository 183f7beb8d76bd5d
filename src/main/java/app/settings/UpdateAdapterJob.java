/*
 * Coroutine body that pushes each list emitted by the view model's appStateFlow into the settings
 * adapter. The emitted list is carried through create, and invokeSuspend hands it to the adapter's
 * submitList.
 */
package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;
import com.gv.notes.settings.ui.adapters.SettingsAdapter;

import java.util.List;

public final class UpdateAdapterJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The list given to create; it is stored as Object and cast back to List when used.
     */
    public Object items;
    public final SettingsFragment fragment;

    public UpdateAdapterJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        UpdateAdapterJob updateAdapterJob = new UpdateAdapterJob(this.fragment, continuation);
        updateAdapterJob.items = value;
        return updateAdapterJob;
    }

    @Override
    public final Object invoke(Object items, Object continuation) {
        // The value must be a List, or this cast throws ClassCastException before the adapter is
        // touched.
        return ((UpdateAdapterJob) create((List) items, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ((SettingsAdapter) this.fragment.getAdapter()).submitList((List) this.items);
        return kotlin.Unit.INSTANCE;
    }
}
