/*
 * Tests the launch flow. SplashActivity starts the ad SDK and finishes at once, Activity_TopMain
 * loads a top image from the server and offers a link button and a start button, and start opens
 * MainActivity. Each step prints a line, so running the class lists the screens in order. A
 * missing image keeps the loading view. Back asks before exiting: cancel stays, and exit finishes
 * the activity and ends the process with status 0.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.wallpaper.util.AppSettings;

/** The launch flow; `mvn test -Dtest=LaunchTest` is the README's start command, printing each screen. */
public class LaunchTest extends AppTest {
    /**
     * Up to 100 rounds of a real 100 ms sleep, so background work has time to finish, followed by
     * an idle that runs what it posted. That is about ten seconds in all, and it returns quietly
     * on timeout, leaving the check to the caller.
     */
    static void waitFor(Activity_TopMain top, int visibility) throws InterruptedException {
        for (int i = 0; i < 100 && top.loadingView.getVisibility() != visibility; i++) {
            Thread.sleep(100);
            idle();
        }
    }

    @Test
    public void splashOpensTopScreenWhichOpensMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: SplashActivity, ad SDK started, consent dialog wanted: " + splash.personalInfoManager.shouldShowConsentDialog());
        // The splash has already started the next screen and finished.
        assertTrue(splash.isFinishing());
        Activity_TopMain top = open(splash, Activity_TopMain.class);
        System.out.println("Screen: Activity_TopMain, image " + AppSettings.serverUrl + AppSettings.topImage + ", buttons "
                + ((android.widget.Button) top.findViewById(R.id.btn_link)).getText() + " / "
                + ((android.widget.Button) top.findViewById(R.id.btn_start)).getText());
        waitFor(top, View.GONE);
        assertEquals(View.GONE, top.loadingView.getVisibility());
        System.out.println("Screen: Activity_TopMain, image loaded");

        // The link button opens AppSettings.linkUrl with ACTION_VIEW.
        top.findViewById(R.id.btn_link).performClick();
        Intent link = shadowOf(top).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppSettings.linkUrl, link.getDataString());
        top.findViewById(R.id.btn_start).performClick();
        MainActivity main = open(top, MainActivity.class);
        System.out.println("Screen: MainActivity, " + MainActivity.toolbar.getTitle());
    }

    @Test
    public void failedImageKeepsLoadingViewAndBackAsksBeforeExit() throws Exception {
        // A path the server lacks makes the image load fail, so the loading view stays visible and
        // the wait runs its full ten seconds.
        AppSettings.topImage = "img/missing.png";
        Activity_TopMain top = Robolectric.buildActivity(Activity_TopMain.class).setup().get();
        waitFor(top, View.GONE);
        assertEquals(View.VISIBLE, top.loadingView.getVisibility());
        AppSettings.topImage = "img/purple.png";

        // The first back opens a dialog; cancel closes it and keeps the screen.
        top.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(top.isFinishing());

        top.onBackPressed();
        // The exit button ends the process with System.exit. A security manager whose checkExit
        // throws turns that into an exception the test can catch, and its empty checkPermission
        // lets every other check pass, including putting the old manager back.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
            // Reached only if exit was never called.
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The activity was finished before the exit call.
        assertTrue(top.isFinishing());
    }
}
