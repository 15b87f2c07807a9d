/*
 * launch() is shared with GameMainActivityTest, so the manual run and every test start the app in
 * the same way. main runs the run test through JUnitCore, so the app can be started as a plain
 * program without a test runner.
 */
package com.hn.un.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The start here: Robolectric stands in for Android and starts the app as the launcher does,
 * runs its main looper for a while and prints the app's log. Run with mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

    /**
     * Starts the activity that the manifest names for the launcher, through create, start and resume.
     */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no MAIN/LAUNCHER activity, and the next line
        // would then throw NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The unchecked cast is why the method carries @SuppressWarnings. forName throws
        // ClassNotFoundException if the named class is not on the classpath.
        Class<Activity> activityClass = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the launch intent makes getIntent() in the activity return what a real launch
        // would give.
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    @Test
    public void run() throws Exception {
        // Sends every android.util.Log line to stdout, so the run prints the app's log.
        ShadowLog.stream = System.out;
        launch();
        // In Robolectric the main looper runs posted and delayed work only when told to, so the
        // app does nothing more after launch without this step. The 10 s are simulated time and
        // pass instantly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with 0 on success and 1 on any failure, so a script can check the result.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
