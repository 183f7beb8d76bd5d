/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth): its
 * sign-in intent opens GoogleSignInStandInActivity; sign-out forgets the local account.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        // The options are stored but never read here, whereas the real client signs in according
        // to them.
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, GoogleSignInStandInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.store(context).edit().clear().apply();
        return Tasks.forResult(null);
    }
}
