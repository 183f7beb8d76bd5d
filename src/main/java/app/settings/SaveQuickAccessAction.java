package app.settings;

import android.content.SharedPreferences;

import app.settings.item.FeatureFlags;

import e5.p0_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveQuickAccessAction extends x4.SuspendLambda implements E4.Function2 {
    /**
     * Must hold at least one flag per entry of FeatureFlags.defaults; extra flags are ignored.
     */
    public final boolean[] $values;
    public final SettingsStore store;

    public SaveQuickAccessAction(SettingsStore settingsStore, boolean[] zArr, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
        this.$values = zArr;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new SaveQuickAccessAction(this.store, this.$values, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveQuickAccessAction) create((P4.CoroutineScope) coroutineScope, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.ResultKt.throwOnFailure(obj);
        Map<String, Boolean> map = FeatureFlags.defaults;
        boolean[] zArr = this.$values;
        // Pairs each key, in map order, with the flag at the same position.
        LinkedHashMap linkedHashMap = new LinkedHashMap(s4.MapsKt.mapCapacity(map.size()));
        int i = 0;
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            // Only the keys of defaults are used; their default values are replaced. For keys a,
            // b, c and values {true, false, true}, the saved map is a=true, b=false, c=true.
            linkedHashMap.put(entry.getKey(), Boolean.valueOf(zArr[i]));
            i++;
        }
        SettingsStore settingsStore = this.store;
        settingsStore.getClass();
        SharedPreferences.Editor editorEdit = settingsStore.getMainPrefs().edit();
        f5.c_2 json = settingsStore.getJsonCodec();
        json.getClass();
        // Saved as one JSON string under valreVanQuickAccess, replacing any earlier value.
        editorEdit.putString("valreVanQuickAccess", json.c(new e5.F_2(p0_2.a, e5.g_2.a, 1), linkedHashMap));
        editorEdit.apply();
        return r4.Unit.INSTANCE;
    }
}
