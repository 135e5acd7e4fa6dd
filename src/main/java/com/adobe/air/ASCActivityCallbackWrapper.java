package com.adobe.air;

import com.sollaza.adsdk.ASCAdManager;
import com.sollaza.sdk.ASCSDK;

/**
 * Listens to the AIR activity's state and hands resume, pause and destroy to the ad side's
 * activity callback, and destroy to the init listener too.
 */
public class ASCActivityCallbackWrapper implements AndroidActivityWrapper.StateChangeCallback {

    public void init() {
        AndroidActivityWrapper.GetAndroidActivityWrapper().addActivityStateChangeListner(this);
    }

    public void destroy() {
        AndroidActivityWrapper.GetAndroidActivityWrapper().removeActivityStateChangeListner(this);
    }

    @Override
    public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
        switch (state) {
            case RESUMED:
                ASCAdManager.getInstance().onResume();
                break;
            case PAUSED:
                ASCAdManager.getInstance().onPause();
                break;
            case DESTROYED:
                ASCAdManager.getInstance().onDestroy();
                ASCSDK.getInstance().onDestroy();
                break;
        }
    }
}
