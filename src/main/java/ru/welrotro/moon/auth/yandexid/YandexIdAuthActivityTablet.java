/*
 * Tablet variant of the Yandex sign-in screen that only supplies the tablet layout.
 */
package ru.welrotro.moon.auth.yandexid;

public class YandexIdAuthActivityTablet extends YandexIdAuthActivity {
    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_yandex_id_auth_tablet);
    }
}
