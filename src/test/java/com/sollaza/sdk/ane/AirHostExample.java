package com.sollaza.sdk.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the AIR runtime with a file of ActionScript calls, one a line (the function
 * name, then the rest of the line as its one string argument; or pause, resume, destroy for the
 * game activity), and prints what comes back. Run it with
 * mvn -q test -Dtest=AirHostExample -Dcalls=example/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        AirHost host = new AirHost();
        int toasts = 0;
        int events = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("pause")) {
                host.controller.pause();
            } else if (line.equals("resume")) {
                host.controller.resume();
            } else if (line.equals("destroy")) {
                host.controller.pause().stop().destroy();
            } else {
                String[] parts = line.split(" ", 2);
                FREObject result = host.call(parts[0], parts.length > 1 ? parts[1] : null);
                System.out.println("  returned " + (result == null ? "nothing" : result.getAsBool()));
            }
            for (int second = 0; second < 5; second++) {
                AirHost.idle(1000);
                for (Intent intent; (intent = shadowOf(host.activity).getNextStartedActivity()) != null; ) {
                    System.out.println("  started " + intent + " " + intent.getExtras());
                    launch(intent);
                }
            }
            for (; events < host.events.size(); events++) {
                System.out.println("  event " + host.events.get(events));
            }
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /** Starts an activity of this app as Android would; an intent for another app goes nowhere. */
    @SuppressWarnings("unchecked")
    private static void launch(Intent intent) throws ClassNotFoundException {
        if (intent.getComponent() != null) {
            Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        }
    }
}
