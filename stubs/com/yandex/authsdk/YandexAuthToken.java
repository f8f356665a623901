// Stand-in for the Yandex ID SDK's token; the registry serves only an old SDK without this API.
package com.yandex.authsdk;

/**
 * Value only; the real token also has expiresIn.
 */
public class YandexAuthToken {
    private final String value;

    public YandexAuthToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
