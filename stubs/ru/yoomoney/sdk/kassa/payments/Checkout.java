// Stand-in for the YooKassa mobile SDK, which no registry here serves. It builds the SDK screens'
// intents from their inputs and reads the tokenization answer back; it makes no token itself.
package ru.yoomoney.sdk.kassa.payments;

import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters;

/**
 * Context and TestParameters are ignored here, while the real SDK uses the test parameters for its
 * mock mode; the intents name a bare action instead of the SDK's activities.
 */
public final class Checkout {
    private static final String ACTION_TOKENIZE = "ru.yoomoney.sdk.kassa.payments.TOKENIZE";
    private static final String ACTION_CONFIRM = "ru.yoomoney.sdk.kassa.payments.CONFIRM";

    public static Intent createTokenizeIntent(Context context, PaymentParameters parameters, TestParameters testParameters) {
        return new Intent(ACTION_TOKENIZE)
                .putExtra("amount", parameters.getAmount().getValue())
                .putExtra("currency", parameters.getAmount().getCurrency().getCurrencyCode())
                .putExtra("title", parameters.getTitle())
                .putExtra("subtitle", parameters.getSubtitle())
                .putExtra("clientApplicationKey", parameters.getClientApplicationKey())
                .putExtra("shopId", parameters.getShopId())
                .putExtra("savePaymentMethod", parameters.getSavePaymentMethod())
                .putExtra("paymentMethodTypes", new HashSet<>(parameters.getPaymentMethodTypes()))
                .putExtra("customReturnUrl", parameters.getCustomReturnUrl())
                .putExtra("userPhoneNumber", parameters.getUserPhoneNumber())
                .putExtra("apiKey", parameters.getApiKey())
                .putExtra("customerId", parameters.getCustomerId());
    }

    public static Intent createConfirmationIntent(Context context, String confirmationUrl, PaymentMethodType paymentMethodType,
                                                  String clientApplicationKey, String shopId) {
        return new Intent(ACTION_CONFIRM)
                .putExtra("confirmationUrl", confirmationUrl)
                .putExtra("paymentMethodType", paymentMethodType)
                .putExtra("clientApplicationKey", clientApplicationKey)
                .putExtra("shopId", shopId);
    }

    /** Reads the tokenize screen's answer: the extras paymentToken and paymentMethodType. */
    public static TokenizationResult createTokenizationResult(Intent data) {
        return new TokenizationResult(data.getStringExtra("paymentToken"),
                (PaymentMethodType) data.getSerializableExtra("paymentMethodType"));
    }
}
