/*
 * Coroutine body that reads the ValreVan quick-access flags and returns them as a boolean array.
 * It loads a JSON map of names to booleans from the view model's main preferences and decodes it
 * with the view model's Json codec. It uses FeatureFlags.defaults when the key is missing or the
 * JSON is null. Only the map's values are returned, in the map's iteration order.
 */
package app.settings;

import android.content.SharedPreferences;

import com.gv.notes.settings.ui.SettingsFragment;

import app.settings.item.FeatureFlags;

import kotlin.jvm.internal.BooleanCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.Map;

public final class ValreVanQuickAccessLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SettingsFragment fragment;

    public ValreVanQuickAccessLoader(SettingsFragment settingsFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = settingsFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ValreVanQuickAccessLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ValreVanQuickAccessLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Map map;
        kotlin.ResultKt.throwOnFailure(result);
        SyncViewModel syncViewModel = this.fragment.getViewModel();
        SharedPreferences mainPrefs = syncViewModel.getMainPrefs();
        // When the key is absent, this is null and the defaults are used with no decoding.
        String string = mainPrefs.getString("valreVanQuickAccess", null);
        if (string != null) {
            kotlinx.serialization.json.Json jsonCodec = syncViewModel.getJson();
            // The nullable serializer lets the stored text "null" decode to null. Malformed JSON
            // or non-boolean values make decodeFromString throw, and that exception leaves this
            // method.
            Map map2 = (Map) jsonCodec.decodeFromString(BuiltinSerializersKt.getNullable(BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(BooleanCompanionObject.INSTANCE))), string);
            // For example, a stored "null" gives a null map here, and the defaults take its place.
            if (map2 == null) {
                map2 = FeatureFlags.defaults;
            }
            map = map2;
        } else {
            map = FeatureFlags.defaults;
        }
        // Keys are dropped. For example, {"a":true,"b":false} yields [true, false], so a
        // position's meaning depends on the key order in the stored JSON or in the defaults.
        return kotlin.collections.CollectionsKt.toBooleanArray(map.values());
    }
}
