/*
 * Google sign-in's two outcomes: the account as JSON with keys id, email and token, or an error
 * text.
 */
package ru.welrotro.moon.auth.googleid;

/**
 * Receives the outcome of GoogleIdAuth.SignIn. The caller (Unity) implements it.
 */
public interface IGoogleSignInListener
{
	void SignInSuccess(String json);

	void SignInError(String error);
}
