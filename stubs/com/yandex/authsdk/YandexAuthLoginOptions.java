// Stand-in for the Yandex ID SDK's login options; the registry serves only an old SDK without this API.
package com.yandex.authsdk;

/**
 * Empty here; the real login options carry fields such as loginType.
 */
public class YandexAuthLoginOptions {
}
