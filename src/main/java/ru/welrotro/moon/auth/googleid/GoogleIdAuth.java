/*
 * Static bridge for Google sign-in: SignIn opens GoogleIdAuthActivity on the UI thread, and that
 * activity reports back through InvokeSignInSuccess or InvokeSignInError to the single listener
 * stored by SetListener. While no listener is set, both results are dropped.
 */
package ru.welrotro.moon.auth.googleid;

import android.app.Activity;
import android.content.Intent;

public class GoogleIdAuth
{
	private static final int REQUEST_SIGN_IN = 3579;

	public static void SignIn(Activity intentActivity)
	{
		intentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(intentActivity, GoogleIdAuthActivity.class);
				intentActivity.startActivityForResult(intent, REQUEST_SIGN_IN);
			}
		});
	}

	public static void InvokeSignInSuccess(String id, String email, String token)
	{
		if(_listener == null)
			return;

		// Builds one JSON object string with the keys id, email and token from the three values.
		_listener.SignInSuccess("{\"id\":\"" + id + "\",\"email\":\"" + email + "\",\"token\":\"" + token + "\"}");
	}

	public static void InvokeSignInError(String error)
	{
		if(_listener == null)
			return;

		_listener.SignInError(error);
	}

	// Слушатель событий
	private static IGoogleSignInListener _listener;

	public static void SetListener(IGoogleSignInListener listener)
	{
		_listener = listener;
	}
}
