/*
 * Yandex sign-in's two outcomes: the bare token string, or an error text such as UserCanceled.
 */
package ru.welrotro.moon.auth.yandexid;

/**
 * Receives the outcome of YandexIdAuth.SignIn. The caller (Unity) implements it.
 */
public interface ISignInListener
{
    void SignInSuccess(String token);

    void SignInError(String error);
}
