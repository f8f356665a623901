// Stand-in for Google sign-in's entry point. Google Play services can't run on these machines.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * getClient ignores the activity here, unlike the real one; the account is read from plain extras
 * of the answer.
 */
public final class GoogleSignIn {
    /** Status code of a sign-in that came back without an account and without a code of its own. */
    private static final int SIGN_IN_FAILED = 12500;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** Reads the account from the sign-in screen's answer; an answer without an id fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null)
            return new Task<>(null, new ApiException(data == null ? SIGN_IN_FAILED : data.getIntExtra("statusCode", SIGN_IN_FAILED)));
        return new Task<>(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"), data.getStringExtra("idToken")), null);
    }
}
