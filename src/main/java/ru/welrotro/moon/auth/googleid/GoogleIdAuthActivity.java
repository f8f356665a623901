/*
 * Runs the Google sign-in flow in its own screen. onCreate builds a client that requests the
 * email, and StartAuth signs out and then launches the sign-in intent. The launcher callback turns
 * the outcome into a GoogleIdAuth call and finishes the screen. Success data goes out only after a
 * second sign-out completes, which can be after the activity has already finished.
 */
package ru.welrotro.moon.auth.googleid;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleIdAuthActivity extends AppCompatActivity {

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. A non-OK result code is passed on as its decimal text, e.g. "0" for
     * RESULT_CANCELED.
     */
    ActivityResultLauncher<Intent> authResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK)
                    handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(result.getData()));
                else
                    GoogleIdAuth.InvokeSignInError(result.getResultCode() + "");
                finish();
            }
    );

    GoogleSignInClient _googleSignInClient;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_google_id_auth);

        _googleSignInClient = GoogleSignIn.getClient ( this, new GoogleSignInOptions.Builder ( GoogleSignInOptions.DEFAULT_SIGN_IN ).
                requestEmail ( ).
                build ( ) );

        StartAuth();
    }

    private void StartAuth()
    {
        super.onStart();

        // getSignInIntent is requested only inside the completion listener, so the sign-out has
        // finished before the chooser is launched.
        _googleSignInClient.signOut ( ).addOnCompleteListener ( task -> {
            Intent signInIntent = _googleSignInClient.getSignInIntent ( );
            authResultLauncher.launch(signInIntent);
        } );
    }

    /**
     * getResult throws ApiException when the Google task failed, and its toString becomes the
     * error text.
     */
    private void handleSignInResult ( Task<GoogleSignInAccount> task ) {
        try {
            GoogleSignInAccount account = task.getResult ( ApiException.class );

            String id = account.getId();
            String mail = account.getEmail ( );
            String token = account.getIdToken ( );

            // Разлогиниваемся, затем передаём полученные данные
            _googleSignInClient.signOut ( ).addOnCompleteListener (task1 -> GoogleIdAuth.InvokeSignInSuccess(id, mail, token));

        } catch (ApiException e) {
            GoogleIdAuth.InvokeSignInError(e.toString());
        }
    }
}
