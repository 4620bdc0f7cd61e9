package com.dortabex.qvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the manifest's launcher activity under Robolectric, with a
 * few videos in the MediaStore stand-in, and prints what its screen shows. Not a test (surefire's
 * default includes skip it); run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        MediaRows.register();
        MediaRows.add("Beach", "/sdcard/Movies/beach.mp4", 5242880, 125000, 1700000000000L, "Movies");
        MediaRows.add("Birthday", "/sdcard/DCIM/birthday.mp4", 1048576, 61000, 1710000000000L, "Camera");
        MediaRows.add("Concert", "/sdcard/DCIM/concert.mp4", 20971520, 300000, 1720000000000L, "Camera");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("Launcher: " + launcher.getName() + " - " + activity.getTitle());
        for (String text : Ui.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
