// Stand-in for Google sign-in's client. It keeps no signed-in account, so signing out completes at
// once. Google Play services can't run on these machines.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/**
 * The sign-in intent here is a bare action plus requestEmail, not Google's sign-in screen.
 */
public class GoogleSignInClient {
    private static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Task<Void> signOut() {
        return new Task<>(null, null);
    }

    /** The sign-in screen's intent; it answers with the extras id, email and idToken. */
    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("requestEmail", options.requestEmail);
    }
}
