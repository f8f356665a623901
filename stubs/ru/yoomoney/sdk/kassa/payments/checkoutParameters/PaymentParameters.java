// Stand-in for the YooKassa mobile SDK, which no registry here serves.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

import java.util.Set;

/**
 * Holds checkout settings as given: both shorter constructors hand off to the full one, which
 * stores each argument without checks or copying, and every getter returns its field unchanged.
 */
public class PaymentParameters {
    private final Amount amount;
    private final String title;
    private final String subtitle;
    private final String clientApplicationKey;
    private final String shopId;
    private final SavePaymentMethod savePaymentMethod;
    private final Set<PaymentMethodType> paymentMethodTypes;
    private final String gatewayId;
    private final String customReturnUrl;
    private final String userPhoneNumber;
    private final GooglePayParameters googlePayParameters;
    private final String apiKey;
    private final String customerId;

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes) {
        // Omitted arguments become null, except Google Pay, which gets a fresh empty
        // GooglePayParameters.
        this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
                null, null, null, new GooglePayParameters(), null, null);
    }

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes, String gatewayId,
                             String customReturnUrl, String userPhoneNumber, GooglePayParameters googlePayParameters, String apiKey) {
        this(amount, title, subtitle, clientApplicationKey, shopId, savePaymentMethod, paymentMethodTypes,
                gatewayId, customReturnUrl, userPhoneNumber, googlePayParameters, apiKey, null);
    }

    public PaymentParameters(Amount amount, String title, String subtitle, String clientApplicationKey, String shopId,
                             SavePaymentMethod savePaymentMethod, Set<PaymentMethodType> paymentMethodTypes, String gatewayId,
                             String customReturnUrl, String userPhoneNumber, GooglePayParameters googlePayParameters, String apiKey,
                             String customerId) {
        this.amount = amount;
        this.title = title;
        this.subtitle = subtitle;
        this.clientApplicationKey = clientApplicationKey;
        this.shopId = shopId;
        this.savePaymentMethod = savePaymentMethod;
        this.paymentMethodTypes = paymentMethodTypes;
        this.gatewayId = gatewayId;
        this.customReturnUrl = customReturnUrl;
        this.userPhoneNumber = userPhoneNumber;
        this.googlePayParameters = googlePayParameters;
        this.apiKey = apiKey;
        this.customerId = customerId;
    }

    public Amount getAmount() { return amount; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getClientApplicationKey() { return clientApplicationKey; }
    public String getShopId() { return shopId; }
    public SavePaymentMethod getSavePaymentMethod() { return savePaymentMethod; }
    public Set<PaymentMethodType> getPaymentMethodTypes() { return paymentMethodTypes; }
    public String getGatewayId() { return gatewayId; }
    public String getCustomReturnUrl() { return customReturnUrl; }
    public String getUserPhoneNumber() { return userPhoneNumber; }
    public GooglePayParameters getGooglePayParameters() { return googlePayParameters; }
    public String getApiKey() { return apiKey; }
    public String getCustomerId() { return customerId; }
}
