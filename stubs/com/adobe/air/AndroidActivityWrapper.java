// Stand-in for the Adobe AIR runtime: holds the game's activity and the listeners of its state.
package com.adobe.air;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {
    public enum ActivityState { RESUMED, PAUSED, DESTROYED }

    public interface StateChangeCallback {
        void onActivityStateChanged(ActivityState state);
    }

    private static final AndroidActivityWrapper instance = new AndroidActivityWrapper();
    private final List<StateChangeCallback> listeners = new ArrayList<StateChangeCallback>();
    private Activity activity;

    public static AndroidActivityWrapper GetAndroidActivityWrapper() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void addActivityStateChangeListner(StateChangeCallback callback) {
        listeners.add(callback);
    }

    public void removeActivityStateChangeListner(StateChangeCallback callback) {
        listeners.remove(callback);
    }

    void notifyState(ActivityState state) {
        for (StateChangeCallback callback : new ArrayList<StateChangeCallback>(listeners)) {
            callback.onActivityStateChanged(state);
        }
    }
}
