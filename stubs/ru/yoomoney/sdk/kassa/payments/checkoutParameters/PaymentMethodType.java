// Stand-in for the YooKassa mobile SDK, which no registry here serves.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public enum PaymentMethodType {
    YOO_MONEY, BANK_CARD, SBERBANK, SBP
}
