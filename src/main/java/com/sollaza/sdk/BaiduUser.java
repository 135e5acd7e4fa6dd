/*
 * Adapts user calls to BaiduSDK. Constructing it initializes BaiduSDK, and only login, switchLogin
 * and exit are reported as supported, each forwarded to the matching BaiduSDK method.
 */
package com.sollaza.sdk;

import android.app.Activity;

import com.sollaza.sdk.utils.Arrays;

public class BaiduUser extends ASCUserAdapter {
	
	private String[] supportedMethods = { "login", "switchLogin", "exit" };
	
	public BaiduUser(Activity activity) {
		BaiduSDK.getInstance().initSDK();
	}
	
	@Override
	public boolean isSupportMethod(String method) {
		return Arrays.contain(supportedMethods, method);
	}

	@Override
	public void login() {
		BaiduSDK.getInstance().login();
	}
	
	@Override
	public void switchLogin() {
		BaiduSDK.getInstance().switchLogin();
	}
	
	@Override
	public void exit() {
		BaiduSDK.getInstance().exitSDK();
	}
}
