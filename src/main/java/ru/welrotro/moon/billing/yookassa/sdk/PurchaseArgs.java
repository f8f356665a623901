/*
 * Immutable purchase request that the caller hands to YookassaSDK.Purchase, which turns it into
 * the extras of the payment SDK's tokenize screen. Values are stored exactly as given and read
 * back through the getters.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;

/**
 * Arguments of YookassaSDK.Purchase, created by the caller. savePaymentMethod above zero saves the
 * method; paymentMethodType is a PurchasePaymentMethodType bit mask.
 */
public class PurchaseArgs
{
	private final Activity _activity;
	private final String _mobileKey;
	private final String _apiKey;
	private final String _shopId;
	private final String _returnUrl;
	/**
	 * Currency code such as RUB, sent on as the currency extra.
	 */
	private final String _currency;
	/**
	 * Float price; the tests' 149.5f reaches the tokenize screen as the BigDecimal amount 149.5.
	 */
	private final float _price;
	private final String _title;
	private final String _description;
	private final String _phone;
	/**
	 * 0 sends SavePaymentMethod.OFF and withholds the customer id; 1 sends ON together with
	 * _customerId, per YookassaSDKTest.
	 */
	private final int _savePaymentMethod;
	/**
	 * Read bit by bit with PurchasePaymentMethodType.HasFlag; 3 = 1 | 2 offers YooMoney and bank
	 * card but not SberPay or SBP.
	 */
	private final int _paymentMethodType;
	/**
	 * May be null; dropped when _savePaymentMethod is 0, as the tests show.
	 */
	private final String _customerId;

	public PurchaseArgs(Activity activity, String mobileKey, String apiKey, String shopId, String returnUrl, String currency, float price,
						String title, String description, String phone, int savePaymentMethod, int paymentMethodType, String customerId)
	{
		_activity = activity;
		_mobileKey = mobileKey;
		_apiKey = apiKey;
		_shopId = shopId;
		_returnUrl = returnUrl;
		_currency = currency;
		_price = price;
		_title = title;
		_description = description;
		_phone = phone;
		_savePaymentMethod = savePaymentMethod;
		_paymentMethodType = paymentMethodType;
		_customerId = customerId;
	}

	public Activity getActivity() { return _activity; }

	public String getMobileKey() { return _mobileKey; }

	public String getApiKey() { return _apiKey; }

	public String getShopId() { return _shopId; }

	public String getReturnUrl() { return _returnUrl; }

	public String getCurrency() { return _currency; }

	public float getPrice() { return _price; }

	public String getTitle() { return _title; }

	public String getDescription() { return _description; }

	public String getPhone() { return _phone; }

	public int getSavePaymentMethod() { return _savePaymentMethod; }

	public int getPaymentMethodType() { return _paymentMethodType; }

	public String getCustomerId() { return _customerId; }
}
