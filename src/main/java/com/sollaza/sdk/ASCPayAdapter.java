package com.sollaza.sdk;

/**
 * A channel's pay side. ASCPlatform calls pay only when isSupportMethod names it.
 */
public abstract class ASCPayAdapter {
    public abstract boolean isSupportMethod(String methodName);

    public abstract void pay(PayParams data);
}
