package com.sollaza.sdk.ane;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.air.AppEntry;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.sollaza.sdk.SDKParams;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Plays the AIR runtime's part under Robolectric: starts the game activity, creates the extension
 * and its context, calls its functions and records the status events it dispatches.
 */
public class AirHost {
    public final ActivityController<AppEntry> controller;
    public final AppEntry activity;
    public final ASCANEExtension.ASCANEContext context;
    public final List<String> events = new ArrayList<String>();
    private final Map<String, FREFunction> functions;
    /** The context of the run before, disposed as AIR does when its game ends. */
    private static ASCANEExtension.ASCANEContext last;

    public AirHost() {
        // Each run starts from fresh singletons, as a new process would.
        for (String name : new String[] {"com.sollaza.sdk.AdPangolinSDK", "com.sollaza.adsdk.control.AdControl",
                "com.baidu.gamecenter.BaiduGameCenter"}) {
            setStatic(name, "instance", null);
        }
        if (last != null) {
            last.dispose();
        }
        controller = Robolectric.buildActivity(AppEntry.class).setup();
        activity = controller.get();
        ASCANEExtension extension = new ASCANEExtension();
        extension.initialize();
        context = (ASCANEExtension.ASCANEContext) extension.createContext("");
        context.setStatusEventListener((code, level) -> events.add(code + " " + level));
        functions = context.getFunctions();
        last = context;
    }

    /** Calls an asc_* function with its one string argument, or none when arg is null. */
    public FREObject call(String name, String arg) throws Exception {
        FREObject[] args = arg == null ? new FREObject[0] : new FREObject[] {FREObject.newObject(arg)};
        return functions.get(name).call(context, args);
    }

    public FREObject call(String name) throws Exception {
        return call(name, null);
    }

    /** Lets the main looper's clock run, so posted and delayed work happens. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets a key of loaded SDK params, as if the params file held that value. */
    public static void setParam(SDKParams params, String key, String value) throws Exception {
        Field field = SDKParams.class.getDeclaredField("properties");
        field.setAccessible(true);
        ((Properties) field.get(params)).setProperty(key, value);
    }

    public static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setField(Object target, String fieldName, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(target, value);
    }
}
