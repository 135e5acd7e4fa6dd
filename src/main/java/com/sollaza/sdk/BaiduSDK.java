/*
 * Bridges the platform calls to the Baidu game center: each method starts one game center call,
 * and its callback turns the answer into an ASCSDK report. initSDK reads the app id and key from
 * the params ASCSDK loaded, so ASCSDK.init must come first. Callbacks arrive whenever the game
 * center answers, and each report goes on to the game's ASCInitListener.
 */
package com.sollaza.sdk;

import com.baidu.gamecenter.BaiduGameCenter;
import com.sollaza.sdk.verify.UToken;

import java.util.UUID;

/**
 * The Baidu channel: calls the Baidu game center and reports its answers to ASCSDK with the
 * result codes the game reads (init 1, login 4, pay 10 when paid).
 */
public class BaiduSDK {

	private static final int CODE_INIT_SUCCESS = 1;
	private static final int CODE_INIT_FAIL = 2;
	private static final int CODE_LOGIN_RESULT = 4;
	private static final int CODE_PAY_SUCCESS = 10;
	private static final int CODE_PAY_FAIL = 11;

	private static BaiduSDK instance;

	public static BaiduSDK getInstance() {
		if (instance == null) {
			instance = new BaiduSDK();
		}
		return instance;
	}

	public void initSDK() {
		SDKParams params = ASCSDK.getInstance().getSDKParams();
		BaiduGameCenter.getInstance().init(params.getString("BAIDU_APPID"), params.getString("BAIDU_APPKEY"),
				new BaiduGameCenter.Callback<Void>() {
					@Override
					public void onResult(int code, String msg, Void data) {
						ASCSDK.getInstance().onInitResult(
								code == BaiduGameCenter.SUCCESS ? CODE_INIT_SUCCESS : CODE_INIT_FAIL, msg);
					}
				});
	}

	public void login() {
		BaiduGameCenter.getInstance().login(new BaiduGameCenter.Callback<BaiduGameCenter.Account>() {
			@Override
			public void onResult(int code, String msg, BaiduGameCenter.Account account) {
				// Login reports code 4 whether it worked or not. Success is carried by the token
				// instead, which toToken leaves empty on any non-success code.
				ASCSDK.getInstance().onLoginResult(CODE_LOGIN_RESULT, toToken(code, account));
			}
		});
	}

	public void switchLogin() {
		BaiduGameCenter.getInstance().switchAccount(new BaiduGameCenter.Callback<BaiduGameCenter.Account>() {
			@Override
			public void onResult(int code, String msg, BaiduGameCenter.Account account) {
				ASCSDK.getInstance().onSwitchAccount(toToken(code, account));
			}
		});
	}

	public void exitSDK() {
		BaiduGameCenter.getInstance().exit(new BaiduGameCenter.Callback<Void>() {
			@Override
			public void onResult(int code, String msg, Void data) {
				// On any other code nothing happens and the game keeps running; only success
				// finishes the activity.
				if (code == BaiduGameCenter.SUCCESS) {
					ASCSDK.getInstance().getContext().finish();
				}
			}
		});
	}

	public void pay(PayParams data) {
		// The order id is a random UUID made here before the call. The same ASCOrder goes back to
		// the game whatever the outcome, and only the code, 10 or 11, tells the two apart.
		final ASCOrder order = new ASCOrder(data.getProductId(), UUID.randomUUID().toString());
		BaiduGameCenter.getInstance().pay(order.getOrderID(), data.getProductName(), data.getPrice(),
				new BaiduGameCenter.Callback<String>() {
					@Override
					public void onResult(int code, String msg, String orderId) {
						ASCSDK.getInstance().onSinglePayResult(
								code == BaiduGameCenter.SUCCESS ? CODE_PAY_SUCCESS : CODE_PAY_FAIL, order);
					}
				});
	}

	private UToken toToken(int code, BaiduGameCenter.Account account) {
		if (code != BaiduGameCenter.SUCCESS) {
			return new UToken();
		}
		return new UToken(account.getUid(), account.getName(), account.getName(), account.getToken());
	}
}
