/*
 * Coroutine body that moves the settings fragment's navigation to a fixed destination id with a
 * one-entry argument bundle. invoke builds a new instance per call, and the body completes without
 * suspending.
 */
package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;
import notes.model.ReminderFilter;

public final class ShowValreVanAuthAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ShowValreVanAuthAction(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowValreVanAuthAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((ShowValreVanAuthAction) create((kotlin.Unit) property1, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // findNavController throws IllegalStateException when the fragment has no NavController,
        // for example when it is not hosted in a navigation host.
        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
        ReminderFilter value = ReminderFilter.INSTANCE;
        // The key valreVanAuthScenario with ReminderFilter.INSTANCE is the only argument
        // passed; the key text must match what the receiving side reads.
        navController.navigate(2131296318, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("valreVanAuthScenario", value)), null);
        return kotlin.Unit.INSTANCE;
    }
}
