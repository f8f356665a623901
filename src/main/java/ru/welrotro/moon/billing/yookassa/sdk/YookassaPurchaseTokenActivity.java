/*
 * Runs one YooKassa checkout step in its own screen, chosen by the "mode" extra. PURCHASE builds
 * payment parameters from the intent extras and launches tokenization, and every other mode
 * launches confirmation for a URL. onCreate registers the matching result handler and posts the
 * start one second later. Each handler reports to YookassaSDK and finishes. Back press reports an
 * error or a cancel first, and subclasses only choose the layout.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashSet;
import java.util.Set;

import ru.yoomoney.sdk.kassa.payments.Checkout;
import ru.yoomoney.sdk.kassa.payments.TokenizationResult;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

public class YookassaPurchaseTokenActivity extends AppCompatActivity {

    /**
     * Read once in onCreate; it decides which handler is registered and what back press reports.
     */
    private YookassaPurchaseActivityMode _mode;
    private View _progress;
    private Handler _handler;

    private ActivityResultLauncher<Intent> resultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Установка контента
        onSetContentView();

        // Получить режим работы activity
        Bundle extras = getIntent().getExtras();
        // The cast needs a YookassaPurchaseActivityMode under "mode"; YookassaSDK puts one into
        // both its purchase and confirm intents.
        _mode = (YookassaPurchaseActivityMode) extras.get("mode");

        // Показать прогрессбар
        _progress = findViewById(R.id.progressBar);
        _progress.setVisibility(View.VISIBLE);

        // Main-looper handler for the delayed start; any mode other than PURCHASE takes the
        // confirm branch below.
        _handler = new Handler(Looper.getMainLooper());

        // Регистрация необходимого обработчика результата
        if(_mode == YookassaPurchaseActivityMode.PURCHASE)
        {
            // Контракт - для возврата токена
            resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleTokenResult);

            // Поогон
            _handler.postDelayed(this::StartPurchase, 1000);
        }
        else
        {
            // Контракт - для возврата статуса подтверждения
            resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleConfirmResult);

            // Погнали
            _handler.postDelayed(this::StartConfirm, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        // A purchase left by back press is reported as the generic "error" token failure, and any
        // confirm mode as a cancel. The listener is told before the activity finishes.
        if(_mode == YookassaPurchaseActivityMode.PURCHASE)
            YookassaSDK.InvokePurchaseTokenError("error");
        else
            YookassaSDK.InvokeConfirmCancel();

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the launcher registered in onCreate and drops a start that has not fired yet.
        resultLauncher.unregister();
        _handler.removeCallbacksAndMessages(null);
    }

    /**
     * Hook for subclasses to set their layout; it runs before the progress bar lookup, so the
     * layout must contain R.id.progressBar.
     */
    protected void onSetContentView() {
    }

    /**
     * Hides the progress bar, then confirms with the payment method that matches the mode. A mode
     * outside the three confirm values launches nothing and leaves the screen open.
     */
    private void StartConfirm()
    {
        _progress.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();

        String mobileKey = extras.getString("mobile_key");
        String shopId = extras.getString("shop_id");
        String url = extras.getString("url");

        if(_mode == YookassaPurchaseActivityMode.CONFIRM_SBER_PAY)
            RunConfirm(url, PaymentMethodType.SBERBANK, mobileKey, shopId);

        if(_mode == YookassaPurchaseActivityMode.CONFIRM_3D_SECURE)
            RunConfirm(url, PaymentMethodType.BANK_CARD, mobileKey, shopId);

        if(_mode == YookassaPurchaseActivityMode.CONFIRM_SBP)
            RunConfirm(url, PaymentMethodType.SBP, mobileKey, shopId);
    }

    /**
     * Reads the extras written by YookassaSDK.FillPurchaseIntent. When a key is absent, getFloat,
     * getBoolean and getInt return 0, false and 0.
     */
    private void StartPurchase()
    {
        _progress.setVisibility(View.INVISIBLE);

        Bundle extras = getIntent().getExtras();

        String mobileKey = extras.getString("mobile_key");
        String shopId = extras.getString("shop_id");
        String apiKey = extras.getString("api_key");
        String returnUrl = extras.getString("return_url");
        float price = extras.getFloat("price");
        String currency = extras.getString("currency");
        String title = extras.getString("title");
        String description = extras.getString("description");
        String phone = extras.getString("phone");
        Boolean savePaymentMethod = extras.getBoolean("save_payment_method");
        int paymentMethodType = extras.getInt("payment_method_type");
        String customerId = extras.getString("customer_id");

        RunPurchase(mobileKey, apiKey, shopId, returnUrl, price, currency, title, description, phone, savePaymentMethod, paymentMethodType, customerId);
    }

    /**
     * First builds a base PaymentParameters from the amount, texts, keys and methods. It is then
     * rebuilt with the gateway, return URL, phone, Google Pay parameters and API key, and with the
     * customer id only when saving is requested.
     */
    private void RunPurchase(String mobileKey, String apiKey, String shopId, String returnUrl, float price, String currency, String title, String description, String phone, Boolean savePaymentMethod, int paymentMethodType, String customerId)
    {
        // Each set bit adds one method, e.g. paymentMethodType 6 (2|4) yields BANK_CARD and
        // SBERBANK; 0 leaves the set empty.
        Set<PaymentMethodType> paymentMethods = new HashSet<>();

        // Флаги: 1 - ЮMoney, 2 - банковская карта, 4 - SberPay, 8 - СБП
        if(PurchasePaymentMethodType.HasFlag(paymentMethodType, 1))
            paymentMethods.add(PaymentMethodType.YOO_MONEY);
        if(PurchasePaymentMethodType.HasFlag(paymentMethodType, 2))
            paymentMethods.add(PaymentMethodType.BANK_CARD);
        if(PurchasePaymentMethodType.HasFlag(paymentMethodType, 4))
            paymentMethods.add(PaymentMethodType.SBERBANK);
        if(PurchasePaymentMethodType.HasFlag(paymentMethodType, 8))
            paymentMethods.add(PaymentMethodType.SBP);

        // BigDecimal.valueOf widens the float to double first, so 0.1f becomes
        // 0.10000000149011612. Currency.getInstance throws IllegalArgumentException when the
        // currency extra is not a supported ISO 4217 code.
        PaymentParameters paymentParameters = new PaymentParameters(
                new Amount(BigDecimal.valueOf(price), Currency.getInstance(currency)),
                title,
                    description,
                    mobileKey,
                    shopId,
                    SavePaymentMethod.ON,
                    paymentMethods
        );

        Log.d("Yookassa", savePaymentMethod.toString());

        // Chooses between the overload that carries customerId with saving ON and the one without
        // it with saving OFF.
        if(savePaymentMethod)
        {
            paymentParameters = new PaymentParameters(
                    paymentParameters.getAmount(),
                    paymentParameters.getTitle(),
                    paymentParameters.getSubtitle(),
                    paymentParameters.getClientApplicationKey(),
                    paymentParameters.getShopId(),
                    SavePaymentMethod.ON,
                    paymentMethods,
                    paymentParameters.getGatewayId(),
                    returnUrl,
                    phone,
                    paymentParameters.getGooglePayParameters(),
                    apiKey,
                    customerId
            );

            Log.d("Yookassa", customerId);

        }
        else
        {
            paymentParameters = new PaymentParameters(
                    paymentParameters.getAmount(),
                    paymentParameters.getTitle(),
                    paymentParameters.getSubtitle(),
                    paymentParameters.getClientApplicationKey(),
                    paymentParameters.getShopId(),
                    SavePaymentMethod.OFF,
                    paymentMethods,
                    paymentParameters.getGatewayId(),
                    returnUrl,
                    phone,
                    paymentParameters.getGooglePayParameters(),
                    apiKey
            );
        }

        Intent intent = Checkout.createTokenizeIntent(this, paymentParameters, new TestParameters(true));
        resultLauncher.launch(intent);
    }

    /**
     * Uses the same launcher, which onCreate bound to handleConfirmResult for every non-PURCHASE
     * mode.
     */
    private void RunConfirm(String url, PaymentMethodType type, String mobileKey, String shopId) {
        Intent intent = Checkout.createConfirmationIntent(this, url, type, mobileKey, shopId);
        resultLauncher.launch(intent);
    }

    /**
     * RESULT_OK maps to success and RESULT_CANCELED to cancel. Any other code is a failure whose
     * text is the SDK's error description extra, or an empty string when no data came back.
     */
    private void handleConfirmResult(ActivityResult result)
    {
        int resultCode = result.getResultCode();

        if (resultCode == Activity.RESULT_OK) {
            YookassaSDK.InvokeConfirmSuccess();
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            YookassaSDK.InvokeConfirmCancel();
            finish();
        } else {
            Intent data = result.getData();
            if (data != null) {
                String errorDescription = data.getStringExtra("ru.yoomoney.sdk.kassa.payments.extra.ERROR_DESCRIPTION");
                YookassaSDK.InvokeConfirmFail(errorDescription);
                finish();
            } else {
                YookassaSDK.InvokeConfirmFail("");
                finish();
            }
        }
    }

    /**
     * Success needs both RESULT_OK and returned data; the token and payment method type come from
     * Checkout.createTokenizationResult. Every other outcome reports the generic "error" failure,
     * and each path finishes the screen.
     */
    private void handleTokenResult(ActivityResult result)
    {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                TokenizationResult tokenizationResult = Checkout.createTokenizationResult(data);

                YookassaSDK.InvokePurchaseTokenSuccess(tokenizationResult.getPaymentMethodType(), tokenizationResult.getPaymentToken());

                finish();
                return;
            }
        }

        YookassaSDK.InvokePurchaseTokenError("error");
        finish();
    }
}
