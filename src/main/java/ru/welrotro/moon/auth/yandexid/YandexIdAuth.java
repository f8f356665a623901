/*
 * Static entry point for Yandex ID sign-in: SignIn picks the phone or tablet activity from the
 * YandexIdIsTablet boolean resource and starts it on the UI thread. The activity reports back
 * through the two Invoke methods to the listener set by SetListener, and results are ignored while
 * none is set.
 */
package ru.welrotro.moon.auth.yandexid;

import android.app.Activity;
import android.content.Intent;

public class YandexIdAuth {
    public static void SignIn(Activity activity)
    {
        boolean isTablet = activity.getResources().getBoolean(R.bool.YandexIdIsTablet);

        activity.runOnUiThread(() -> {
            Class cls = isTablet ? YandexIdAuthActivityTablet.class : YandexIdAuthActivityPhone.class;
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
        });
    }

    public static void InvokeSignInSuccess(String token)
    {
        if(_listener == null)
            return;

        _listener.SignInSuccess(token);
    }

    public static void InvokeSignInError(String error)
    {
        if(_listener == null)
            return;

        _listener.SignInError(error);
    }

    // Слушатель событий
    private static ISignInListener _listener;

    public static void SetListener(ISignInListener listener)
    {
        _listener = listener;
    }

}
