/*
 * Receives the outcome of a Google sign-in and records it through the sync view model's
 * saveOnlineSyncAccount. HandleSignInIntentAction uses kind 0 for the success path, wrapped in a
 * SuccessListener.
 */
package app.settings;

import com.gv.notes.settings.data.AccountState;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

// Kind 0 stores the signed-in Google account; any other kind marks Google Drive as signed out.
public final class SignInResultHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final SyncViewModel store;

    public SignInResultHandler(SyncViewModel settingsStore, int i) {
        this.kind = i;
        this.store = settingsStore;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast expects kind 0 to be invoked only with a GoogleSignInAccount; any other
                // argument throws ClassCastException.
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) obj;
                String displayName = googleSignInAccount.getDisplayName();
                if (displayName == null) {
                    // Empty strings stand in for a missing name or email, so this path never
                    // stores a null name or email.
                    displayName = "";
                }
                String email = googleSignInAccount.getEmail();
                if (email == null) {
                    email = "";
                }
                this.store.saveOnlineSyncAccount(new AccountState.Authorized(AccountState.Provider.GoogleDrive.INSTANCE, displayName, email));
                break;
            default:
                this.store.saveOnlineSyncAccount(new AccountState.Unauthorized(AccountState.Provider.GoogleDrive.INSTANCE));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
