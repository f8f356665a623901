/*
 * Modes of YookassaPurchaseTokenActivity: one tokenize flow, and three confirmation flows that
 * differ in the payment method sent to the SDK screen.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

/**
 * What YookassaPurchaseTokenActivity does; travels as its "mode" extra.
 */
public enum YookassaPurchaseActivityMode
{
	PURCHASE,
	CONFIRM_SBER_PAY,
	CONFIRM_3D_SECURE,
	CONFIRM_SBP
}
