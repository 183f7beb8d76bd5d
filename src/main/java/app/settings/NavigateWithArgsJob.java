package app.settings;

import android.os.Bundle;

import com.gv.notes.settings.ui.SettingsFragment;

public final class NavigateWithArgsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    public final kotlin.Pair navigation;

    public NavigateWithArgsJob(SettingsFragment settingsFragment, kotlin.Pair pair, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
        this.navigation = pair;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NavigateWithArgsJob(this.fragment, this.navigation, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NavigateWithArgsJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        androidx.navigation.NavController navController = androidx.navigation.fragment.FragmentKt.findNavController(this.fragment);
        kotlin.Pair pair = this.navigation;
        // pair.getFirst() must hold a Number and pair.getSecond() a Bundle or null. Any other type throws
        // ClassCastException when the job runs, not when it is built. A Long or Double id is
        // truncated by intValue().
        navController.navigate(((Number) pair.getFirst()).intValue(), (Bundle) pair.getSecond());
        return kotlin.Unit.INSTANCE;
    }
}
