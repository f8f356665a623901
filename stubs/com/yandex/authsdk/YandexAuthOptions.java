// Stand-in for the Yandex ID SDK's options; the registry serves only an old SDK without this API.
package com.yandex.authsdk;

import android.content.Context;

/**
 * Stores nothing from the context, unlike the real options.
 */
public class YandexAuthOptions {
    public YandexAuthOptions(Context context) {
    }
}
