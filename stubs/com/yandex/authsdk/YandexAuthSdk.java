// Stand-in for the Yandex ID SDK's entry point; the registry serves only an old SDK without this API.
// Its contract opens the login screen and reads that screen's answer.
package com.yandex.authsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * create ignores its options, and the contract ignores context and login options, always opening
 * one bare action instead of the real SDK's login activity.
 */
public class YandexAuthSdk {
    private static final String ACTION_LOGIN = "com.yandex.authsdk.LOGIN";

    private YandexAuthSdk() {
    }

    public static YandexAuthSdk create(YandexAuthOptions options) {
        return new YandexAuthSdk();
    }

    /** RESULT_OK gives the extra "token" (or none); an extra "error" is a failure; else a cancel. */
    public ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> getContract() {
        return new ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
            @Override
            public Intent createIntent(Context context, YandexAuthLoginOptions input) {
                return new Intent(ACTION_LOGIN);
            }

            @Override
            public YandexAuthResult parseResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String token = data == null ? null : data.getStringExtra("token");
                    return new YandexAuthResult.Success(token == null ? null : new YandexAuthToken(token));
                }
                if (data != null && data.getStringExtra("error") != null)
                    return new YandexAuthResult.Failure(new YandexAuthException(data.getStringExtra("error")));
                return YandexAuthResult.Cancelled.INSTANCE;
            }
        };
    }
}
