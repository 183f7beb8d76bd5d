/*
 * Coroutine body that stores one boolean setting. It writes updateNoteDateAfterPin under the key
 * of the same name in the view model's main SharedPreferences. The flag is fixed when the job is
 * built, and create copies it into each new instance.
 */
package app.settings;

import android.content.SharedPreferences;

public final class SavePinDatePrefJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SyncViewModel settingsStore;
    public final boolean updateNoteDateAfterPin;

    public SavePinDatePrefJob(SyncViewModel settingsStore, boolean updateNoteDateAfterPin, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.settingsStore = settingsStore;
        this.updateNoteDateAfterPin = updateNoteDateAfterPin;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // The value argument is ignored; the store and flag from this instance carry over.
        return new SavePinDatePrefJob(this.settingsStore, this.updateNoteDateAfterPin, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePinDatePrefJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The same SharedPreferences instance is used for the edit and any later reads, so readers
        // see the new value as soon as apply returns.
        SharedPreferences mainPrefs = this.settingsStore.getMainPrefs();
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putBoolean("updateNoteDateAfterPin", this.updateNoteDateAfterPin);
        // apply commits in memory at once and writes to disk in the background, so write errors
        // are not reported here.
        editor.apply();
        return kotlin.Unit.INSTANCE;
    }
}
