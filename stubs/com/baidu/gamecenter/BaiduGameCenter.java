// Stand-in for the Baidu game platform's sign-in and billing service, with its own small API:
// init needs an app id; login gives the current account with a fresh token, the same account until
// switched; switching signs in another account; pay answers cancelled (nothing is paid here); exit
// confirms. Each answer comes on the main thread after the call returns.
package com.baidu.gamecenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class BaiduGameCenter {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int CANCEL = -2;

    public interface Callback<T> {
        void onResult(int code, String msg, T data);
    }

    public static class Account {
        private final String uid;
        private final String name;
        private final String token = UUID.randomUUID().toString();

        Account(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }

        public String getUid() {
            return uid;
        }

        public String getName() {
            return name;
        }

        public String getToken() {
            return token;
        }
    }

    private static final String TAG = "BaiduGameCenter";
    private static BaiduGameCenter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private Account account;
    private int accounts;

    public static BaiduGameCenter getInstance() {
        if (instance == null) {
            instance = new BaiduGameCenter();
        }
        return instance;
    }

    public void init(String appId, String appKey, Callback<Void> callback) {
        Log.d(TAG, "init appId=" + appId + " appKey=" + appKey);
        initialized = !TextUtils.isEmpty(appId);
        answer(callback, initialized ? SUCCESS : FAILURE, initialized ? "init success" : "app id is empty", null);
    }

    public void login(Callback<Account> callback) {
        if (initialized) {
            account = account == null ? newAccount() : new Account(account.getUid(), account.getName());
        }
        answerSignIn(callback);
    }

    public void switchAccount(Callback<Account> callback) {
        if (initialized) {
            account = newAccount();
        }
        answerSignIn(callback);
    }

    private Account newAccount() {
        accounts++;
        return new Account("bd" + (100000 + accounts), "baidu_player_" + accounts);
    }

    private void answerSignIn(Callback<Account> callback) {
        if (initialized) {
            answer(callback, SUCCESS, "login success", account);
        } else {
            answer(callback, FAILURE, "not initialized", null);
        }
    }

    public void pay(String orderId, String productName, int price, Callback<String> callback) {
        Log.d(TAG, "pay orderId=" + orderId + " product=" + productName + " price=" + price);
        answer(callback, CANCEL, "payment cancelled", orderId);
    }

    public void exit(Callback<Void> callback) {
        answer(callback, SUCCESS, "exit confirmed", null);
    }

    protected <T> void answer(final Callback<T> callback, final int code, final String msg, final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "answer code=" + code + " msg=" + msg);
                callback.onResult(code, msg, data);
            }
        });
    }
}
