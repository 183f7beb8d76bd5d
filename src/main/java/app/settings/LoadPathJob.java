/*
 * Coroutine body that, once started in a scope, listens for "path" values in the current
 * navigation back-stack entry's saved state. Each value is passed to a
 * CloudStorageSelectionCoroutine for the fragment. The create method copies the job and records
 * the scope, and invoke runs that copy at once. If there is no current back-stack entry, nothing
 * is observed. The collection is launched into the recorded scope, so it lasts until that scope is
 * cancelled.
 */
package app.settings;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.SavedStateHandle;

import kotlinx.coroutines.flow.FlowKt;

import com.gv.notes.settings.ui.SettingsFragment;

public final class LoadPathJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope given to create, which invokeSuspend launches the collection into.
     */
    public Object scope;
    public final SettingsFragment fragment;

    public LoadPathJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        LoadPathJob loadPathJob = new LoadPathJob(this.fragment, continuation);
        loadPathJob.scope = value;
        return loadPathJob;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh copy bound to the given scope, so one instance can be started
        // many times without sharing state.
        return ((LoadPathJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        SettingsFragment settingsFragment = this.fragment;
        // The back-stack entry is read once, when the job starts; a later entry is not picked up.
        androidx.navigation.NavBackStackEntry currentBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        SavedStateHandle savedState = currentBackStackEntry != null ? currentBackStackEntry.getSavedStateHandle() : null;
        if (savedState != null) {
            // The collection runs as a separate coroutine in the scope, and this body returns
            // right away.
            FlowKt.launchIn(FlowKt.onEach(
                FlowLiveDataConversions.asFlow(savedState.getLiveData("path")),
                new CloudStorageSelectionCoroutine(settingsFragment)), coroutineScope
            );
        }
        return kotlin.Unit.INSTANCE;
    }
}
