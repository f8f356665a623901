/*
 * Phone variant of the Yandex sign-in screen that only supplies the phone layout.
 */
package ru.welrotro.moon.auth.yandexid;

public class YandexIdAuthActivityPhone extends YandexIdAuthActivity {
    @Override
    protected void onSetContentView() {
        setContentView(R.layout.activity_yandex_id_auth_phone);
    }
}
