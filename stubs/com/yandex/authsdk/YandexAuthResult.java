// Stand-in for the Yandex ID SDK's login result; the registry serves only an old SDK without this API.
package com.yandex.authsdk;

public abstract class YandexAuthResult {
    public static final class Success extends YandexAuthResult {
        private final YandexAuthToken token;

        public Success(YandexAuthToken token) {
            this.token = token;
        }

        public YandexAuthToken getToken() {
            return token;
        }
    }

    public static final class Failure extends YandexAuthResult {
        private final YandexAuthException exception;

        public Failure(YandexAuthException exception) {
            this.exception = exception;
        }

        public YandexAuthException getException() {
            return exception;
        }
    }

    public static final class Cancelled extends YandexAuthResult {
        public static final Cancelled INSTANCE = new Cancelled();
    }
}
