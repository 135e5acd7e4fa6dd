// Stand-in for the Adobe AIR runtime: the game's activity, which reports its state changes to
// AndroidActivityWrapper.
package com.adobe.air;

import android.app.Activity;
import android.os.Bundle;

public class AppEntry extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AndroidActivityWrapper.GetAndroidActivityWrapper().notifyState(AndroidActivityWrapper.ActivityState.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AndroidActivityWrapper.GetAndroidActivityWrapper().notifyState(AndroidActivityWrapper.ActivityState.PAUSED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AndroidActivityWrapper.GetAndroidActivityWrapper().notifyState(AndroidActivityWrapper.ActivityState.DESTROYED);
    }
}
