/*
 * Turns an array of flags into a key-to-flag map over the keys of FeatureFlags.defaults and saves
 * it as JSON in the main preferences. Only the keys of defaults are used; its default values are
 * replaced by the array entries.
 */
package app.settings;

import android.content.SharedPreferences;

import app.settings.item.FeatureFlags;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveQuickAccessAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean[] $values;
    public final SyncViewModel store;

    public SaveQuickAccessAction(SyncViewModel settingsStore, boolean[] zArr, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
        this.$values = zArr;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveQuickAccessAction(this.store, this.$values, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SaveQuickAccessAction) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Map<String, Boolean> map = FeatureFlags.defaults;
        // The values array must have at least as many entries as defaults has keys, or indexing
        // throws ArrayIndexOutOfBoundsException; extra entries are ignored.
        boolean[] zArr = this.$values;
        // Pairs each key, in map order, with the flag at the same position.
        LinkedHashMap linkedHashMap = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(map.size()));
        // Example: keys a, b, c with values [true, false, true] give
        // {"a":true,"b":false,"c":true}; the position index advances once per entry.
        int i = 0;
        // The LinkedHashMap keeps this key order, so the saved JSON lists keys in the iteration
        // order of defaults.
        for (Map.Entry<String, Boolean> entry : map.entrySet()) {
            linkedHashMap.put(entry.getKey(), Boolean.valueOf(zArr[i]));
            i++;
        }
        SyncViewModel settingsStore = this.store;
        settingsStore.getClass();
        SharedPreferences.Editor editorEdit = settingsStore.getMainPrefs().edit();
        kotlinx.serialization.json.Json json = settingsStore.getJson();
        json.getClass();
        // Saved as one JSON string under valreVanQuickAccess, replacing any earlier value.
        editorEdit.putString("valreVanQuickAccess", json.encodeToString((kotlinx.serialization.SerializationStrategy) BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE)), linkedHashMap));
        // apply makes the value visible to readers of these preferences at once and writes it to
        // disk in the background.
        editorEdit.apply();
        return kotlin.Unit.INSTANCE;
    }
}
