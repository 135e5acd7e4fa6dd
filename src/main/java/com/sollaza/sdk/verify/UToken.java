/*
 * The login result passed from the channel to the game. The empty constructor gives suc false and
 * null strings, which BaiduSDK uses for a failed login; the four-argument one marks success.
 */
package com.sollaza.sdk.verify;

/**
 * A login's result: the channel account and its token; not successful when made empty.
 */
public class UToken {
    private boolean suc;
    private String sdkUserID;
    private String username;
    private String sdkUsername;
    private String token;

    public UToken() {
    }

    public UToken(String sdkUserID, String username, String sdkUsername, String token) {
        this.suc = true;
        this.sdkUserID = sdkUserID;
        this.username = username;
        this.sdkUsername = sdkUsername;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getSdkUserID() {
        return sdkUserID;
    }

    public String getUsername() {
        return username;
    }

    public String getSdkUsername() {
        return sdkUsername;
    }

    public String getToken() {
        return token;
    }
}
