/*
 * True when every bit of flag is set in value: HasFlag(3, 2) is true, HasFlag(3, 4) is false, and
 * flag 0 is always true.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * Bit mask of payment methods: 1 - YooMoney, 2 - bank card, 4 - SberPay, 8 - SBP.
 */
public class PurchasePaymentMethodType
{
	public static boolean HasFlag(int value, int flag)
	{
		return (value & flag) == flag;
	}
}
