/*
 * Stand-in for Google's sign-in screen (play-services-auth's SignInHubActivity): it signs in the
 * one local account named by the "google_sign_in_stand_in" preferences "localName" and
 * "localEmail", which whoever starts the app sets, keeps it for GoogleSignIn.getLastSignedInAccount
 * and returns it; with none set, the sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class GoogleSignInStandInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences store = GoogleSignIn.store(this);
        String name = store.getString("localName", null);
        String email = store.getString("localEmail", null);
        store.edit().putString(GoogleSignIn.NAME, name).putString(GoogleSignIn.EMAIL, email).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignIn.NAME, name).putExtra(GoogleSignIn.EMAIL, email));
        finish();
    }
}
