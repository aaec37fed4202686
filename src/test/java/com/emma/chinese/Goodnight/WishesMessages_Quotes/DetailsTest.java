/*
 * Tests rating on the detail screen, reached by tapping a grid cell so that the shared list fills
 * as it does in use. openDialog presses the rate button and waits for the request for this
 * device's earlier rating. rate sets the stars, presses submit and waits for any new request, then
 * polls the main looper for the snackbar text. The server keeps a rating within a test, so a
 * second rating of the same wallpaper is refused.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;

import java.time.Duration;

import app.wallpaper.model.WallpaperItem;
import app.wallpaper.task.RatingTask;
import app.wallpaper.util.AppSettings;

public class DetailsTest extends AppTest {
    WallPaperDetailsActivity detail;

    /** The detail screen on the unrated wallpaper "6", tapped in the latest grid. */
    void openUnrated() throws Exception {
        // Cell 3 of the latest grid is wallpaper 6, which has no ratings yet.
        WallpaperActivity grid = WallpaperGridTest.grid(WallpaperActivity.class, new Intent().putExtra("pos", 0));
        HomeTest.tap(grid.recyclerView, 3);
        detail = open(grid, WallPaperDetailsActivity.class);
        assertEquals("6", AppSettings.wallpaperList.get(detail.viewPager.getCurrentItem()).id);
    }

    String openDialog() throws Exception {
        detail.findViewById(R.id.btn_rate).performClick();
        await(detail.rateTask);
        return ((TextView) detail.rateDialog.findViewById(R.id.tv_rate)).getText().toString();
    }

    String rate(float stars) throws Exception {
        // Kept so rate can tell whether submit started a new request; with zero stars it does not,
        // and the wait is skipped.
        RatingTask before = detail.rateTask;
        ((RatingBar) detail.rateDialog.findViewById(R.id.rb_rate)).setRating(stars);
        detail.rateDialog.findViewById(R.id.btn_submit).performClick();
        if (detail.rateTask != before) {
            await(detail.rateTask);
        }
        // The snackbar manager is shared: a snackbar left by an earlier test is dismissed first.
        ViewGroup root = detail.coordinatorLayout;
        TextView text = null;
        // Up to 50 rounds of 100 ms looper time, which is five seconds, until the newest child of
        // the coordinator holds a snackbar text view.
        for (int i = 0; i < 50 && text == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            text = root.getChildAt(root.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        }
        // If no snackbar appeared within the polling, text is still null and this throws
        // NullPointerException.
        return text.getText().toString();
    }

    @Test
    public void firstRatingUpdatesAverageAndCountAndASecondIsAlreadyGiven() throws Exception {
        openUnrated();
        // The same object the rating callbacks update, so its fields show the server's new
        // figures.
        WallpaperItem wallpaper = AppSettings.wallpaperList.get(3);
        // Unrated, so averageRate parses to 0 stars.
        assertEquals(0f, detail.ratingBar.getRating(), 0f);
        assertEquals(detail.getString(R.string.rate_this_wall), openDialog());
        // Four stars on a wallpaper with no ratings give an average of 4.0 over a count of 1, and
        // the screen's bar follows.
        assertEquals("Thank you, your rating is saved", rate(4));
        assertFalse(detail.rateDialog.isShowing());
        assertEquals("4.0", wallpaper.averageRate);
        assertEquals("1", wallpaper.totalRate);
        assertEquals(4f, detail.ratingBar.getRating(), 0f);

        // Reopening loads this device's stored 4 stars and shows a different prompt.
        assertEquals(detail.getString(R.string.recent_rating), openDialog());
        assertEquals(4f, ((RatingBar) detail.rateDialog.findViewById(R.id.rb_rate)).getRating(), 0f);
        // A second rating is refused, and the average and count stay as they were.
        assertTrue(rate(2).contains("already"));
        assertEquals("4.0", wallpaper.averageRate);
        assertEquals("1", wallpaper.totalRate);
    }

    @Test
    public void zeroStarsAskForARatingAndSendNothing() throws Exception {
        openUnrated();
        openDialog();
        RatingTask stored = detail.rateTask;
        // Zero stars gets a prompt, starts no request and leaves the dialog open.
        assertEquals(detail.getString(R.string.enter_rating), rate(0));
        assertSame(stored, detail.rateTask);
        assertTrue(detail.rateDialog.isShowing());
    }

    @Test
    public void offlineRatingSaysNotConnected() throws Exception {
        openUnrated();
        openDialog();
        // The network goes only after the dialog has loaded, so only the submit finds it missing.
        offline();
        assertEquals(detail.getString(R.string.internet_not_connected), rate(3));
    }
}
