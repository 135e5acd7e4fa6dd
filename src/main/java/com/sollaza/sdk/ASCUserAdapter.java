package com.sollaza.sdk;

/**
 * A channel's user side. ASCPlatform calls a method only when isSupportMethod names it; each is
 * empty by default.
 */
public abstract class ASCUserAdapter {
    public abstract boolean isSupportMethod(String methodName);

    public void login() {
    }

    public void switchLogin() {
    }

    public void logout() {
    }

    public void showAccountCenter() {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public void exit() {
    }

    public void startLevel(String data) {
    }

    public void finishLevel(String data) {
    }

    public void failLevel(String data) {
    }

    public void userUseBoosterInfo(String item, int num, double price) {
    }

    public void userCustomEvent(String eventName) {
    }

    public void exchangeGift(String data) {
    }

    public void setPropDeliveredComplete(String orderId) {
    }
}
