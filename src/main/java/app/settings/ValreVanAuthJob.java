/*
 * Coroutine body that moves from the settings screen to the ValreVan auth destination. It passes a
 * FilterBase scenario, fixed when the job is built, as the only navigation argument. The value and
 * scope given at start are not used.
 */
package app.settings;

import com.gv.notes.R;
import com.gv.notes.settings.ui.SettingsFragment;

import notes.model.FilterBase;

public final class ValreVanAuthJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    /**
     * Put in the bundle as is; bundleOf throws IllegalArgumentException unless its runtime type
     * can be stored in a Bundle, such as Parcelable or Serializable.
     */
    public final FilterBase scenario;

    public ValreVanAuthJob(SettingsFragment settingsFragment, FilterBase filterBase, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.scenario = filterBase;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the fragment and scenario carry over to the new copy.
        return new ValreVanAuthJob(this.fragment, this.scenario, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValreVanAuthJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The scenario is passed under the key "valreVanAuthScenario". That key must match
        // whatever reads this destination's arguments.
        androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigate(R.id.action_settingsFragment_to_valreVanAuthFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair("valreVanAuthScenario", this.scenario)));
        return kotlin.Unit.INSTANCE;
    }
}
