/*
 * Hands a sign-in result Intent to Google Sign-In and routes the outcome to the sync view model.
 * On success, SuccessListener passes the account to a kind-0 SignInResultHandler, which saves it;
 * on failure, onSignInFailure is called.
 */
package app.settings;

import android.content.Intent;


import com.google.android.gms.auth.api.signin.GoogleSignIn;

public final class HandleSignInIntentAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Intent $intent;
    public final SyncViewModel store;

    public HandleSignInIntentAction(Intent intent, SyncViewModel settingsStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$intent = intent;
        this.store = settingsStore;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new HandleSignInIntentAction(this.$intent, this.store, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HandleSignInIntentAction) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The coroutine returns right after attaching the listeners; they run later, when the Task
        // completes, so the store is updated after this body has finished.
        GoogleSignIn.getSignedInAccountFromIntent(this.$intent).addOnSuccessListener(new SuccessListener(0, new SignInResultHandler(this.store, 0))).addOnFailureListener(exception -> this.store.onSignInFailure());
        return kotlin.Unit.INSTANCE;
    }
}
