/*
 * Pay adapter for the Baidu channel: ASCSDK builds it by class name, it reports only pay as
 * supported, and pay goes to BaiduSDK.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.sdk.utils.Arrays;

public class BaiduPay extends ASCPayAdapter {

	private String[] supportedMethods = { "pay" };

	public BaiduPay(Activity activity) {
	}

	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void pay(PayParams data) {
		BaiduSDK.getInstance().pay(data);
	}
}
