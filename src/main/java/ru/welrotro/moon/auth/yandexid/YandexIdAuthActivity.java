/*
 * Hosts the Yandex auth SDK login. onCreate lets a subclass set the layout, shows the progress
 * bar, creates the SDK, registers its contract and posts StartAuth on the main looper one second
 * later. The contract callback maps the result to a YandexIdAuth success, a failure message or
 * "UserCanceled", then finishes the screen. onDestroy removes the pending start, unregisters the
 * launcher and clears the started flag.
 */
package ru.welrotro.moon.auth.yandexid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.yandex.authsdk.YandexAuthException;
import com.yandex.authsdk.YandexAuthLoginOptions;
import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.YandexAuthResult;
import com.yandex.authsdk.YandexAuthSdk;
import com.yandex.authsdk.YandexAuthToken;

public class YandexIdAuthActivity extends AppCompatActivity {
    private boolean _isStarted;
    private View _progress;
    private Handler _handler;
    private YandexAuthSdk sdk;

    ActivityResultLauncher<YandexAuthLoginOptions> authResultLauncher;

    /**
     * Subclasses override this to call setContentView. It runs before findViewById for
     * R.id.progressBar, so the layout must contain that view.
     */
    protected void onSetContentView()
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onSetContentView();

        if (_isStarted)
        {
            // восстановление
            return;
        }

        // инициализация
        _isStarted = true;

        // Показать прогрессбар
        _progress = findViewById(R.id.progressBar);
        _progress.setVisibility(View.VISIBLE);

        sdk = YandexAuthSdk.create ( new YandexAuthOptions ( this ) );

        // Контракт - для входа
        authResultLauncher = registerForActivityResult(sdk.getContract(), result -> handleResult(result));

        // Запуск входа с задержкой
        _handler = new Handler(Looper.getMainLooper());
        _handler.postDelayed(this::StartAuth, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the delayed StartAuth if the screen is destroyed within the first second.
        _handler.removeCallbacksAndMessages(null);

        authResultLauncher.unregister();

        _isStarted = false;
    }

    private void StartAuth() {
        super.onStart();

        YandexAuthLoginOptions loginOptions = new YandexAuthLoginOptions ();
        authResultLauncher.launch(loginOptions);
    }

    private void handleResult(YandexAuthResult result) {
        // A Success without a token reports nothing to the listener, but the screen still
        // finishes.
        if (result instanceof YandexAuthResult.Success) {
            YandexAuthToken token = ((YandexAuthResult.Success) result).getToken ( );
            if ( token != null ) {
                YandexIdAuth.InvokeSignInSuccess(token.getValue());
            }
        }
        else if (result instanceof YandexAuthResult.Failure) {
            YandexAuthException exception = ( (YandexAuthResult.Failure) result ).getException ();
            YandexIdAuth.InvokeSignInError(exception.getMessage());
        }
        else {
            YandexIdAuth.InvokeSignInError("UserCanceled");
        }

        // Убрать экран
        runOnUiThread(this::finish);
    }
}
