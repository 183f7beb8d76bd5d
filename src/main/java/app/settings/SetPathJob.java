/*
 * Coroutine body that handles each "path" value delivered through the settings screen's saved
 * state. For a non-empty path, it opens the file manager destination with that path as an
 * argument. It then writes "" back to the "path" key on both the current and previous back-stack
 * entries. That reset makes the observed value empty, so any redelivery stops at the early return.
 */
package app.settings;

import androidx.lifecycle.SavedStateHandle;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

public final class SetPathJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The emitted value given to create; invoke casts it to String first, so other types throw
     * ClassCastException.
     */
    public Object path;
    public final SettingsFragment fragment;

    public SetPathJob(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SetPathJob setPathJob = new SetPathJob(this.fragment, continuation);
        setPathJob.path = value;
        return setPathJob;
    }

    @Override
    public final Object invoke(Object path, Object continuation) {
        return ((SetPathJob) create((String) path, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        String path = (String) this.path;
        // A null path is not caught by this check and goes on to navigate with a null "path"
        // argument.
        if ("".equals(path)) {
            // An empty value is the reset written below, not a picked path.
            return kotlin.Unit.INSTANCE;
        }
        SettingsFragment settingsFragment = this.fragment;
        // For example, "/notes" opens the file manager with the bundle {"path": "/notes"}.
        androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).navigate(R.id.action_settingsFragment_to_fileManagerDF, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("path", path)));
        // The key is cleared on both entries so that whichever one holds the observed LiveData
        // reads "" next. ObserveSettingsJob reads the entry that was current when it started.
        androidx.navigation.NavBackStackEntry currentBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getCurrentBackStackEntry();
        SavedStateHandle savedState = currentBackStackEntry != null ? currentBackStackEntry.getSavedStateHandle() : null;
        if (savedState != null) {
            savedState.set("path", "");
        }
        // The same reset applied to the previous entry; when an entry is missing, its reset is
        // skipped.
        androidx.navigation.NavBackStackEntry previousBackStackEntry = androidx.navigation.fragment.FragmentKt.findNavController(settingsFragment).getPreviousBackStackEntry();
        SavedStateHandle savedState2 = previousBackStackEntry != null ? previousBackStackEntry.getSavedStateHandle() : null;
        if (savedState2 != null) {
            savedState2.set("path", "");
        }
        return kotlin.Unit.INSTANCE;
    }
}
