/*
 * The game's side of the platform results. ASCSDK forwards five of them: init, login, account
 * switch, single pay and destroy. The activity wrapper's DESTROYED state reaches onDestroy through
 * ASCSDK.
 */
package com.sollaza.sdk.platform;

import com.sollaza.sdk.ASCOrder;
import com.sollaza.sdk.ProductQueryResult;
import com.sollaza.sdk.verify.UToken;

import java.util.List;

/**
 * The game's listener of the platform results.
 */
public interface ASCInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onSinglePayResult(int code, ASCOrder order);

    void onProductQueryResult(List<ProductQueryResult> list);

    void onGiftResult(String msg);

    void onObbInfoResult(String msg);

    void onRankInfoResult(String msg);

    void onDestroy();
}
