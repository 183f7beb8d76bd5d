/*
 * Stand-in for com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
 * (google-api-client-android): the real one asks Google Play services for an OAuth token. This one
 * authorizes each request as the selected local account (see the GoogleSignIn stand-in), with a
 * bearer token made from its name.
 */
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private Account selectedAccount;

    public GoogleAccountCredential(Context context, Collection<String> scopes) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, scopes);
    }

    public final Context getContext() {
        return context;
    }

    public final Account getSelectedAccount() {
        return selectedAccount;
    }

    public final void setSelectedAccount(Account account) {
        selectedAccount = account;
    }

    public final String getSelectedAccountName() {
        return selectedAccount == null ? null : selectedAccount.name;
    }

    public String getToken() {
        return "local-" + getSelectedAccountName();
    }

    @Override
    public void initialize(HttpRequest request) {
        request.getHeaders().setAuthorization("Bearer " + getToken());
    }
}
