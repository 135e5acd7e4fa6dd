/*
 * Bridges ActionScript calls from an Adobe AIR native extension to the game and ad platform
 * singletons, with one ASCFunction instance per exported function name. call dispatches on
 * funcName inside a Runnable posted through the context's Activity, so platform work happens on
 * the Android UI thread. Payment and role data arrive as JSON strings in the first argument and
 * are turned into PayParams or UserExtraData by the parse helpers. The four flag getters do no UI
 * work; they only set isFlagMethod, and call then reads the flag and returns it wrapped as an
 * FREObject, while every other function returns null.
 */
package com.sollaza.sdk.ane;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.sollaza.adsdk.platform.ASCAdPlatform;
import com.sollaza.sdk.ASCSDK;
import com.sollaza.sdk.PayParams;
import com.sollaza.sdk.UserExtraData;
import com.sollaza.sdk.platform.ASCExitListener;
import com.sollaza.sdk.platform.ASCPlatform;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ASC 功能接口适配
 */
public class ASCFunction implements FREFunction {

	/**
	 * Value handed back to ActionScript; it is non-null only after a flag getter has been read
	 * successfully.
	 */
	private FREObject result = null;
	/**
	 * Chosen at construction; call matches it against the asc_ names, so one instance serves one
	 * function.
	 */
	private String funcName;
	/**
	 * Set inside the UI Runnable by the asc_get*Flag branches and read by call after the Runnable
	 * is posted.
	 */
	private boolean isFlagMethod = false;

	public ASCFunction(String funcName) {
		this.funcName = funcName;
	}
	
	
	/**
	 * 去评价
	 */
	private void OnRate(){
		try {
			String url = "market://details?id=" + ASCSDK.getInstance()
					.getApplication().getPackageName();
			Log.d("ASCSDK", "OnRate url:" + url);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			ASCSDK.getInstance().getContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ASCSDK.getInstance().getContext().getApplicationContext(), "打开应用商店失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * 使用系统浏览器或外部浏览器打开网站
	 * 
	 * @param url
	 */
	private void openLinkBySystem(String url) {
		// Unlike OnRate, nothing here catches a startActivity failure, so it reaches the caller.
		Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		ASCSDK.getInstance().getContext().startActivity(in);

	}

	/**
	 * 解析游戏角色数据
	 * 
	 * @param extra
	 */
	private UserExtraData parseGameData(String extra) {
		UserExtraData gameData = new UserExtraData();
		try {
			// getInt and getString throw JSONException on a missing or mistyped key, which ends
			// parsing; fields set before that key keep their values. For example, without serverID
			// only dataType and the three role fields are filled.
			JSONObject json = new JSONObject(extra);
			gameData.setDataType(json.getInt("dataType"));
			gameData.setRoleID(json.getString("roleID"));
			gameData.setRoleName(json.getString("roleName"));
			gameData.setRoleLevel(json.getString("roleLevel"));
			gameData.setServerID(json.getInt("serverID"));
			gameData.setServerName(json.getString("serverName"));
			gameData.setMoneyNum(json.getInt("moneyNum"));
			// optString yields an empty string for an absent key, so the timestamps are set only
			// when present.
			String roleCreateTime = json.optString("roleCreateTime");
			if(!TextUtils.isEmpty(roleCreateTime)){
				gameData.setRoleCreateTime(Long.valueOf(roleCreateTime));
			}
			String roleLevelUpTime = json.optString("roleLevelUpTime");
			if(!TextUtils.isEmpty(roleLevelUpTime)){
				gameData.setRoleLevelUpTime(Long.valueOf(roleLevelUpTime));
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		return gameData;
	}

	/**
	 * 解析支付参数
	 * 
	 * @param data
	 */
	private PayParams parsePayParams(String data) {

		PayParams params = new PayParams();
		try {
			JSONObject json = new JSONObject(data);
			params.setProductId(json.getString("productId"));
			params.setProductName(json.getString("productName"));
			params.setProductDesc(json.getString("productDesc"));
			params.setPrice(json.getInt("price"));
			// Ratio is fixed at 0 and never read from the JSON.
			params.setRatio(0);
			params.setBuyNum(json.getInt("buyNum"));
			params.setCoinNum(json.getInt("coinNum"));
			params.setServerId(json.getString("serverId"));
			params.setServerName(json.getString("serverName"));
			params.setRoleId(json.getString("roleId"));
			params.setRoleName(json.getString("roleName"));
			params.setRoleLevel(json.getInt("roleLevel"));
			// If getString("vip") throws, the URL keeps this empty value; otherwise the optString
			// below replaces it, with an empty string when the key is absent.
			params.setPayNotifyUrl("");
			params.setVip(json.getString("vip"));
			params.setPayNotifyUrl(json.optString("payNotifyUrl"));
			params.setExtension(json.optString("extension"));
		} catch (Exception e) {

			// Any failure returns a partly filled PayParams, which is still passed to pay.
			e.printStackTrace();
		}
		return params;
	}
	
	/**
	 * 显示退出提示框
	 * 
	 * @param context
	 */
	private void showMyExitDialog(final Activity context) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("退出确认");
		builder.setMessage("主公，现在还早，要不要再玩一会？");
		// A cancelable dialog also closes on back or an outside touch, which keeps the game
		// running like the positive button.
		builder.setCancelable(true); // 设置是否可以取消显示
		// The empty handler keeps the player in the game; AlertDialog dismisses itself after any
		// button click.
		builder.setPositiveButton("好吧", new AlertDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNeutralButton("一会再玩", new AlertDialog.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				context.finish(); // 结束当前 Activity

				// finish alone would leave the process alive; System.exit ends it at once.
				System.exit(0); // 退出应用
			}
		});
		builder.show();
	}

	@SuppressWarnings("unused")
	@Override
	public FREObject call(final FREContext freContext,
			final FREObject[] params) {

		if (TextUtils.isEmpty(funcName)) {
			Log.e("ASCSDK", "the funcName is null");
			return null;
		} else {
			// Concatenating the array prints its identity string, not the argument values.
			Log.d("ASCSDK", "funcName:" + funcName
					+ ";params:"+params);
		}

		// result and isFlagMethod are instance fields reused across calls to the same function
		// object, so they are reset first to keep a previous call's flag or result from leaking
		// into this one.
		result = null;
		isFlagMethod = false;
		// UI 线程中执行
		try {
			// A context of any other type throws ClassCastException, which the outer catch logs,
			// and call then returns null.
			final ASCANEExtension.ASCANEContext context = (ASCANEExtension.ASCANEContext)freContext;
			// Activity.runOnUiThread runs the Runnable at once when call is already on the UI
			// thread and otherwise queues it, so isFlagMethod is true in the check below only if
			// the Runnable has already run.
			context.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (funcName.equals("asc_log")) {
						try {
							// getAsString throws FRETypeMismatchException when the ActionScript
							// argument is not a String.
							Log.d("ASCSDK", params[0].getAsString());
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (FRETypeMismatchException e) {
							e.printStackTrace();
						} catch (FREInvalidObjectException e) {
							e.printStackTrace();
						} catch (FREWrongThreadException e) {
							e.printStackTrace();
						}
					} else if (funcName.equals("asc_init")) {
						context.initSDK();
					} else if (funcName.equals("asc_login")) {
						ASCPlatform.getInstance().login(freContext.getActivity());
					} else if (funcName.equals("asc_pay")) {
						try {
							String jsonStr = params[0].getAsString();
							Log.d("ASCSDK", "pay data from flash:"
									+ jsonStr);
							PayParams payParams = parsePayParams(jsonStr);
							// pay is still called with whatever parsePayParams could read, even
							// when the JSON was incomplete.
							ASCPlatform.getInstance().pay(freContext.getActivity(), payParams);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (FRETypeMismatchException e) {
							e.printStackTrace();
						} catch (FREInvalidObjectException e) {
							e.printStackTrace();
						} catch (FREWrongThreadException e) {
							e.printStackTrace();
						}
					} else if (funcName.equals("asc_showAccountCenter")) {
						ASCPlatform.getInstance().showAccountCenter();
					} else if (funcName.equals("asc_logout")) {
						ASCPlatform.getInstance().logout();
					} else if (funcName.equals("asc_switchLogin")) {
						ASCPlatform.getInstance().switchAccount();
					} else if (funcName.equals("asc_submitExtraData")) {
						Log.d("ASCSDK", "submitExtraData ===================== 000000 ");
						try {
							String jsonStr = params[0].getAsString();
							UserExtraData gameData = parseGameData(jsonStr);
							ASCPlatform.getInstance().submitExtraData(gameData);
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (FRETypeMismatchException e) {
							e.printStackTrace();
						} catch (FREInvalidObjectException e) {
							e.printStackTrace();
						} catch (FREWrongThreadException e) {
							e.printStackTrace();
						}
					} else if (funcName.equals("asc_exit")) {
						Log.e("ASCSDK", funcName + "===================================== exit");
						 // showMyExitDialog runs only if exitSDK calls onGameExit on this
						 // listener.
						 ASCPlatform.getInstance().exitSDK(new ASCExitListener() {
							
							@Override
							public void onGameExit() {
								showMyExitDialog(freContext.getActivity());
							}
						});
					} else if (funcName.equals("asc_showBanner")) {
						ASCAdPlatform.getInstance().showBanner();
					} else if (funcName.equals("asc_hideBanner")) {
						ASCAdPlatform.getInstance().hideBanner();
					} else if (funcName.equals("asc_showInters")) {
						ASCAdPlatform.getInstance().showInters();
					} else if (funcName.equals("asc_getIntersFlag")) {
						// Flag getters only mark the call here; the value is read after the
						// Runnable on the calling thread.
						isFlagMethod = true;
					} else if (funcName.equals("asc_showSplash")) {
						ASCAdPlatform.getInstance().showSplash();
					} else if (funcName.equals("asc_getSplashFlag")) {
						isFlagMethod = true;
					} else if (funcName.equals("asc_showVideo")) {
						ASCAdPlatform.getInstance().showVideo();
					} else if (funcName.equals("asc_getVideoFlag")) {
						isFlagMethod = true;
					} else if (funcName.equals("asc_startLevel")) {
						// data stays null when the argument can't be read, and that null is passed
						// to the platform.
						String data = null;
						try {
							data = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().startLevel(data);
					} else if (funcName.equals("asc_finishLevel")) {
						String data = null;
						try {
							data = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().finishLevel(data);
					} else if (funcName.equals("asc_failLevel")) {
						String data = null;
						try {
							data = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().failLevel(data);
					} else if (funcName.equals("asc_userUseBoosterInfo")) {
						// Defaults survive a failed parse in part. For
						// {"booster_item":"x","booster_num":2} getDouble throws on the missing
						// price, so "x", 2 and 0.0 are sent.
						String boosterItem = "";
						int boosterNum = 0;
						double boosterPrice = 0;
						try {
							JSONObject data = new JSONObject(params[0].getAsString());
							boosterItem = data.getString("booster_item");
							boosterNum = data.getInt("booster_num");
							boosterPrice = data.getDouble("booster_price");
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().userUseBoosterInfo(boosterItem, boosterNum, boosterPrice);
					} else if (funcName.equals("asc_userCustomEvent")) {
						String eventName = null;
						try {
							eventName = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().userCustomEvent(eventName);
					} else if (funcName.equals("asc_exchangeGift")) {
						String data = null;
						try {
							data = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().exchangeGift(data);
					} else if (funcName.equals("asc_getRateFlag")) {
						isFlagMethod = true;
					} else if (funcName.equals("asc_rate")) {
						OnRate();
					} else if (funcName.equals("asc_setPropDeliveredComplete")) {
						String orderId = null;
						try {
							orderId = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						ASCPlatform.getInstance().setPropDeliveredComplete(orderId);
					} else if (funcName.equals("asc_toast")) {
						String str = "";
						try {
							str = params[0].getAsString();
						} catch (Exception e) {
							e.printStackTrace();
						}
                        // An argument that can't be read still shows a toast, with empty text.
                        Toast.makeText(freContext.getActivity(), str, Toast.LENGTH_SHORT).show();
					} else {
						// Unknown names are logged only; the call still returns null because
						// isFlagMethod stays false.
						Log.e("ASCSDK",
								"the funcName now not supported in ASCFunction.java");
					}
				}
			});
		} catch (Exception e) {
			// Only failures raised before or while the Runnable is handed over land here; the flag
			// check still runs afterwards.
			e.printStackTrace();
		}
		//需要返回值的func要立即返回
		if (isFlagMethod) {
			try {
				if (funcName.equals("asc_getIntersFlag")) {
					// newObject wraps the getter's value for ActionScript; an exception from it
					// falls to the catch below and leaves result null.
					result = FREObject.newObject(ASCAdPlatform.getInstance().getIntersFlag());
				} else if (funcName.equals("asc_getSplashFlag")) {
					result = FREObject.newObject(ASCAdPlatform.getInstance().getSplashFlag());
				} else if (funcName.equals("asc_getVideoFlag")) {
					result = FREObject.newObject(ASCAdPlatform.getInstance().getVideoFlag());
				} else if (funcName.equals("asc_getRateFlag")) {
					result = FREObject.newObject(ASCPlatform.getInstance().getRateFlag());
				}
				// When funcName matched no branch above, result stays null and this line throws
				// NullPointerException, which the catch below only logs.
				Log.e("ASCSDK", funcName + "==================" + result.getAsBool());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		// Always null for non-flag functions, since result is reset at the start of each call.
		return result;
	}

}
