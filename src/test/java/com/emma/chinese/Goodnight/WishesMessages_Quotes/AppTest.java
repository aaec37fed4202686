/*
 * Base for the Robolectric tests. Before each test it starts the API server once per JVM on a port
 * the system picks, points AppSettings.serverUrl at it, and clears the shared wallpaper and GIF
 * lists. The static helpers wait for background tasks, drain the main looper, remove the network
 * and follow started activities.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.wallpaper.util.AppSettings;
import server.ApiServer;

/** Runs each test against the stand-in API server, started once on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /**
     * Static, so one server serves every test class in the JVM; nothing here stops it.
     */
    static ApiServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
        }
        AppSettings.serverUrl = server.url();
        // These lists are static, so without clearing them, items from an earlier test would carry
        // into the next.
        AppSettings.wallpaperList.clear();
        AppSettings.gifList.clear();
    }

    /** Waits for a task's request, then runs its result on the main thread. */
    static void await(AsyncTask<?, ?, ?> task) throws Exception {
        // get blocks for up to ten seconds and throws TimeoutException past that. The task's
        // result callback is posted to the main looper, which Robolectric runs only when idled.
        task.get(10, TimeUnit.SECONDS);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // Removes the active network, so getActiveNetworkInfo returns null.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The intent of the activity that from started last, checked to be of type. */
    static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity consumes the intent, so each call checks the next one. If nothing
        // was started it returns null and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // setup drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }
}
