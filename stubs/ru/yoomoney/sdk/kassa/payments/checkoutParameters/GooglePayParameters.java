// Stand-in for the YooKassa mobile SDK, which no registry here serves. Google Pay is not
// offered by the stand-in, so these parameters hold nothing.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public class GooglePayParameters {
}
