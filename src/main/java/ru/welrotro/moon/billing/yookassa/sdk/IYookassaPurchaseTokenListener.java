/*
 * A purchase ends in one of the first two calls and a confirmation in one of the last three, as
 * the tests observe.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Receives the outcomes of YookassaSDK's purchase and confirmation. The caller (Unity) implements it.
 */
public interface IYookassaPurchaseTokenListener
{
	/**
	 * paymentMethodType is the method's PurchasePaymentMethodType bit, e.g. 2 for a bank card.
	 */
	void PurchaseTokenSuccess(int paymentMethodType, String paymentToken);

	void PurchaseTokenError(String error);

	void ConfirmSuccess();

	void ConfirmCancel();

	void ConfirmFail(String error);
}
