/*
 * Phone variant of the YooKassa screen that sets the phone layout after the empty base hook.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

public class YookassaPurchaseTokenActivityPhone extends YookassaPurchaseTokenActivity {
    @Override
    protected void onSetContentView() {
        super.onSetContentView();

        setContentView(R.layout.activity_yookassa_purchase_token_phone);
    }
}
