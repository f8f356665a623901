/*
 * Static front end for YooKassa payments. Purchase and the three Confirm wrappers pick the phone
 * or tablet activity from the YookassaIsTablet resource, pack the arguments into intent extras and
 * start it on the UI thread. The activity later calls the Invoke methods, which forward results to
 * the one listener set by SetListener and do nothing while it is null. The extra keys written here
 * must match the ones the activity reads.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;
import android.content.Intent;

import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType;

public class YookassaSDK {

	public static void Purchase(PurchaseArgs args)
	{
		Activity activity = args.getActivity();
		boolean isTablet = activity.getResources().getBoolean(R.bool.YookassaIsTablet);

		// The two branches differ only in the activity class. The resource lookup runs on the
		// caller's thread, and intent creation runs on the UI thread.
		if(isTablet)
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				YookassaSDK.FillPurchaseIntent(intent, args);

				activity.startActivity(intent);
			});
		}
		else
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				YookassaSDK.FillPurchaseIntent(intent, args);

				activity.startActivity(intent);
			});
		}
	}

	private static void FillPurchaseIntent(Intent intent, PurchaseArgs args)
	{
		intent.putExtra("mode", YookassaPurchaseActivityMode.PURCHASE);
		intent.putExtra("mobile_key", args.getMobileKey());
		intent.putExtra("api_key", args.getApiKey());
		intent.putExtra("shop_id", args.getShopId());
		intent.putExtra("return_url", args.getReturnUrl());
		intent.putExtra("currency", args.getCurrency());
		intent.putExtra("price", args.getPrice());
		intent.putExtra("title", args.getTitle());
		intent.putExtra("description", args.getDescription());
		intent.putExtra("phone", args.getPhone());
		// Any value above zero, e.g. 1, means true; 0 or a negative value means false.
		intent.putExtra("save_payment_method", args.getSavePaymentMethod() > 0);
		intent.putExtra("payment_method_type", args.getPaymentMethodType());
		intent.putExtra("customer_id", args.getCustomerId());
	}

	/**
	 * The mode travels as a serializable extra, and the activity casts it back to choose the
	 * confirm payment method.
	 */
	public static void Confirm(YookassaPurchaseActivityMode mode, ConfirmArgs args)
	{
		Activity activity = args.getActivity();
		boolean isTablet = activity.getResources().getBoolean(R.bool.YookassaIsTablet);

		if(isTablet)
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityTablet.class);
				YookassaSDK.FillConfirmIntent(intent, mode, args);

				activity.startActivity(intent);
			});
		}
		else
		{
			activity.runOnUiThread(() -> {
				Intent intent = new Intent(activity, YookassaPurchaseTokenActivityPhone.class);
				YookassaSDK.FillConfirmIntent(intent, mode, args);

				activity.startActivity(intent);
			});
		}
	}

	private static void FillConfirmIntent(Intent intent, YookassaPurchaseActivityMode mode, ConfirmArgs args)
	{
		intent.putExtra("mode", mode);
		intent.putExtra("url", args.getUrl());

		intent.putExtra("mobile_key", args.getMobileKey());
		intent.putExtra("shop_id", args.getShopId());
	}

	public static void ConfirmSberPay(ConfirmArgs args)
	{
		Confirm(YookassaPurchaseActivityMode.CONFIRM_SBER_PAY, args);
	}

	public static void Confirm3DSecure(ConfirmArgs args)
	{
		Confirm(YookassaPurchaseActivityMode.CONFIRM_3D_SECURE, args);
	}

	public static void ConfirmSbp(ConfirmArgs args)
	{
		Confirm(YookassaPurchaseActivityMode.CONFIRM_SBP, args);
	}

	public static void InvokePurchaseTokenSuccess(PaymentMethodType paymentMethodType, String paymentToken)
	{
		if(_listener == null)
			return;

		_listener.PurchaseTokenSuccess(PaymentMethodToInt(paymentMethodType), paymentToken);
	}

	/**
	 * Maps the SDK type to the same bit values RunPurchase reads from payment_method_type, so 4
	 * means SberPay in both directions. Any other type becomes 0.
	 */
	private static int PaymentMethodToInt(PaymentMethodType value)
	{
		switch (value)
		{
			case YOO_MONEY:
				return 1;
			case BANK_CARD:
				return 2;
			case SBERBANK:
				return 4;
			case SBP:
				return 8;
			default:
				return 0;
		}
	}

	public static void InvokePurchaseTokenError(String error)
	{
		if(_listener == null)
			return;

		_listener.PurchaseTokenError(error);
	}

	public static void InvokeConfirmSuccess()
	{
		if(_listener == null)
			return;

		_listener.ConfirmSuccess();
	}

	public static void InvokeConfirmCancel()
	{
		if(_listener == null)
			return;

		_listener.ConfirmCancel();
	}

	public static void InvokeConfirmFail(String error)
	{
		if(_listener == null)
			return;

		_listener.ConfirmFail(error);
	}

	// Слушатель событий
	private static IYookassaPurchaseTokenListener _listener;

	/**
	 * Replaces any previous listener, and passing null stops all result callbacks.
	 */
	public static void SetListener(IYookassaPurchaseTokenListener listener)
	{
		_listener = listener;
	}

}
