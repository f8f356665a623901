// Stand-in for the YooKassa mobile SDK, which no registry here serves. The stand-in
// writes no logs, so the flag is not kept.
package ru.yoomoney.sdk.kassa.payments.checkoutParameters;

public class TestParameters {
    public TestParameters(boolean showLogs) {
    }
}
