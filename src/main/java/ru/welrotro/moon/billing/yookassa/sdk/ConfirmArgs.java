/*
 * Immutable bundle that the three confirmation calls read: the activity to start from, the
 * confirmation URL, and the payment SDK's mobile key and shop id.
 */
package ru.welrotro.moon.billing.yookassa.sdk;

import android.app.Activity;

/**
 * Arguments of YookassaSDK's confirmations, created by the caller.
 */
public class ConfirmArgs
{
	private final Activity _activity;
	/**
	 * Reaches the SDK confirmation screen unchanged as its confirmationUrl extra, as
	 * YookassaSDKTest checks.
	 */
	private final String _url;
	private final String _mobileKey;
	private final String _shopId;

	public ConfirmArgs(Activity activity, String url, String mobileKey, String shopId)
	{
		_activity = activity;
		_url = url;
		_mobileKey = mobileKey;
		_shopId = shopId;
	}

	public Activity getActivity() { return _activity; }

	public String getUrl() { return _url; }

	public String getMobileKey() { return _mobileKey; }

	public String getShopId() { return _shopId; }
}
