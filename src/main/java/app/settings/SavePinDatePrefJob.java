package app.settings;

import android.content.SharedPreferences;

/**
 * Stores one flag in the main preferences. create copies both captured fields into each new
 * instance, so the value written is the one given to the constructor.
 */
public final class SavePinDatePrefJob extends x4.i_2 implements E4.e_2 {
    public final SyncViewModel settingsStore;
    public final boolean updateNoteDateAfterPin;

    public SavePinDatePrefJob(SyncViewModel settingsStore, boolean updateNoteDateAfterPin, v4.d_2 continuation) {
        super(2, continuation);
        this.settingsStore = settingsStore;
        this.updateNoteDateAfterPin = updateNoteDateAfterPin;
    }

    @Override
    public final v4.d_2 create(Object value, v4.d_2 continuation) {
        return new SavePinDatePrefJob(this.settingsStore, this.updateNoteDateAfterPin, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePinDatePrefJob) create((P4.B_2) scope, (v4.d_2) continuation)).invokeSuspend(r4.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        r4.a_2.e(result);
        SharedPreferences mainPrefs = this.settingsStore.getMainPrefs();
        SharedPreferences.Editor editor = mainPrefs.edit();
        editor.putBoolean("updateNoteDateAfterPin", this.updateNoteDateAfterPin);
        // apply() updates the in-memory preferences at once, writes to disk in the background and
        // reports no failure.
        editor.apply();
        return r4.z_2.a;
    }
}
