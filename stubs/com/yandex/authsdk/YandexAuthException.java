// Stand-in for the Yandex ID SDK's error; the registry serves only an old SDK without this API.
package com.yandex.authsdk;

/**
 * Message only; the real exception also carries a list of errors.
 */
public class YandexAuthException extends Exception {
    public YandexAuthException(String message) {
        super(message);
    }
}
