/*
 * Rebuilds the stored online sync account from the saved provider name and writes it back as JSON.
 * The provider string selects a source: the last Google sign-in for GoogleDrive, or the view
 * model's stored account for YandexDisk. Anything else, including no saved provider, becomes an
 * Unauthorized state with no provider.
 */
package app.settings;

import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.gv.notes.backup_restore.data.YandexAccount;
import com.gv.notes.settings.data.AccountState;

public final class LoadOnlineAccountAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SyncViewModel store;

    public LoadOnlineAccountAction(SyncViewModel settingsStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.store = settingsStore;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadOnlineAccountAction(this.store, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadOnlineAccountAction) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AccountState accountState;
        kotlin.ResultKt.throwOnFailure(obj);
        SyncViewModel settingsStore = this.store;
        String string = settingsStore.getSyncPrefs().getString("onlineSyncProvider", null);
        if (string != null) {
            // The hash test only narrows the choice; each branch still checks equals, so a
            // different string sharing a hash lands in the default Unauthorized case.
            int iHashCode = string.hashCode();
            if (iHashCode != 456_904_014) {
                if (iHashCode == 1_308_159_665 && string.equals("GoogleDrive")) {
                    GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(settingsStore.getApp());
                    if (lastSignedInAccount != null) {
                        String displayName = lastSignedInAccount.getDisplayName();
                        // A missing name or email reads as "Unknown" here, whereas
                        // SignInResultHandler stores empty strings for the same gaps.
                        if (displayName == null) {
                            displayName = "Unknown";
                        }
                        String email = lastSignedInAccount.getEmail();
                        if (email == null) {
                            email = "Unknown";
                        }
                        accountState = new AccountState.Authorized(AccountState.Provider.GoogleDrive.INSTANCE, displayName, email);
                    } else {
                        // No cached Google account keeps the provider but marks it signed out.
                        accountState = new AccountState.Unauthorized(AccountState.Provider.GoogleDrive.INSTANCE);
                    }
                } else {
                    accountState = new AccountState.Unauthorized();
                }
            } else if (string.equals("YandexDisk")) {
                YandexAccount yandexAccount = settingsStore.getYandexAccount();
                // A null stored account likewise yields Unauthorized tied to YandexDisk.
                accountState = yandexAccount != null ? new AccountState.Authorized(AccountState.Provider.YandexDisk.INSTANCE, yandexAccount.getName(), yandexAccount.getEmail()) : new AccountState.Unauthorized(AccountState.Provider.YandexDisk.INSTANCE);
            } else {
                accountState = new AccountState.Unauthorized();
            }
        } else {
            accountState = new AccountState.Unauthorized();
        }
        // The state is written on every run, even when unchanged or unauthorized, so
        // onlineSyncAccount holds the latest derived state once the body finishes.
        SharedPreferences.Editor editorEdit = settingsStore.getSyncPrefs().edit();
        kotlinx.serialization.json.Json json = settingsStore.getJson();
        json.getClass();
        editorEdit.putString("onlineSyncAccount", json.encodeToString(AccountState.Companion.serializer(), accountState));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this body does not wait for the disk write.
        editorEdit.apply();
        return kotlin.Unit.INSTANCE;
    }
}
