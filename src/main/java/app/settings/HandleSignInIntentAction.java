package app.settings;

import android.content.Intent;

import app.bridge.CallbackAdapter;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Each invoke builds a fresh instance carrying the same intent and store.
 */
public final class HandleSignInIntentAction extends x4.SuspendLambda implements E4.Function2 {
    public final Intent $intent;
    public final SettingsStore store;

    public HandleSignInIntentAction(Intent intent, SettingsStore settingsStore, app.coroutine.context.Continuation continuation) {
        super(2, continuation);
        this.$intent = intent;
        this.store = settingsStore;
    }

    @Override
    public final app.coroutine.context.Continuation create(Object obj, app.coroutine.context.Continuation continuation) {
        return new HandleSignInIntentAction(this.$intent, this.store, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((HandleSignInIntentAction) create((P4.CoroutineScope) coroutineScope, (app.coroutine.context.Continuation) continuation)).invokeSuspend(r4.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.ResultKt.throwOnFailure(obj);
        // The coroutine returns before the sign-in task completes; the stored account changes
        // later, on success through SignInResultHandler kind 0 and on failure through the
        // CallbackAdapter.
        GoogleSignIn.getSignedInAccountFromIntent(this.$intent).addOnSuccessListener(new SuccessListener(0, new SignInResultHandler(this.store, 0))).addOnFailureListener(new CallbackAdapter(this.store, 15));
        return r4.Unit.INSTANCE;
    }
}
