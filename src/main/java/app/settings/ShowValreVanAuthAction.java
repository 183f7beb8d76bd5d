package app.settings;

import com.gv.notes.settings.ui.SettingsFragment;
import notes.model.ReminderFilter;

/**
 * Each invoke builds a fresh instance; the argument must be Unit.
 */
public final class ShowValreVanAuthAction extends x4.SuspendLambda implements E4.Function2 {
    public final SettingsFragment fragment;

    public ShowValreVanAuthAction(SettingsFragment settingsFragment, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new ShowValreVanAuthAction(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object property1, Object continuation) {
        return ((ShowValreVanAuthAction) create((r4.Unit) property1, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.ResultKt.throwOnFailure(obj);
        Q1.C_2 navController = t2.u_2.D(this.fragment);
        ReminderFilter value = ReminderFilter.INSTANCE;
        // The key valreVanAuthScenario with ReminderFilter.INSTANCE is the only argument
        // passed; the key text must match what the receiving side reads.
        navController.n(2131296318, j1.j_2.a(new r4.Pair("valreVanAuthScenario", value)), null);
        return r4.Unit.INSTANCE;
    }
}
