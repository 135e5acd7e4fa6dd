package com.sollaza.sdk.platform;

/**
 * Called when the channel has no exit of its own, so the game shows its own.
 */
public interface ASCExitListener {
    void onGameExit();
}
