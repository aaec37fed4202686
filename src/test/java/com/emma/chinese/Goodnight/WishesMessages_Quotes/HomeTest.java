/*
 * Tests the home screen, which MainActivity shows first. Online, it loads today's wallpaper and
 * the latest, most viewed and top rated sections from the server. Each section opens either the
 * detail screen or the matching full grid. Offline, it builds all three sections from the stored
 * latest table, sorted three ways, and the favorite button stores or removes today's item. The ids
 * and tap helpers are shared with the other tests.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.wallpaper.model.WallpaperItem;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.ui.HomeFragment;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;

public class HomeTest extends AppTest {
    MainActivity main;

    HomeFragment home() {
        // Only builds the activity; callers await todayLoader when they need the server data.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static List<String> ids(List<WallpaperItem> items) {
        return items.stream().map(w -> w.id).collect(Collectors.toList());
    }

    /**
     * A 2000 by 400 layout binds the wanted cell before it is clicked. A position that is not laid
     * out gives a null holder and a NullPointerException.
     */
    static void tap(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void onlineShowsTodayAndTheServersThreeSectionsAndOpensEach() throws Exception {
        HomeFragment home = home();
        await(home.todayLoader);
        // Today's item id equals the day number the fragment worked out, for example day 3 picks
        // wallpaper 3.
        assertEquals(String.valueOf(home.dayOfWeek), home.todayItems.get(0).id);
        // Each section holds five items in the server's order.
        assertEquals(List.of("7", "5", "3", "6", "1"), ids(home.latestItems));
        assertEquals(List.of("3", "5", "2", "7", "8"), ids(home.viewedItems));
        assertEquals(List.of("3", "1", "5", "2", "8"), ids(home.ratedItems));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
        assertEquals(5, home.ratedView.getAdapter().getItemCount());

        // A tap copies that section into the shared list, so pos 1 is its second item.
        tap(home.ratedView, 1);
        assertEquals(1, started(main, WallPaperDetailsActivity.class).getIntExtra("pos", -1));
        assertEquals(ids(home.ratedItems), ids(AppSettings.wallpaperList));
        // The today image opens the detail screen on the today list.
        home.todayImage.performClick();
        started(main, WallPaperDetailsActivity.class);
        assertEquals(ids(home.todayItems), ids(AppSettings.wallpaperList));

        // The three see-all buttons open the grid with pos 0, 1 and 2 in that order, which matches
        // the grid's latest, views and rate sources.
        Object[] all = {home.latestAllButton, home.viewedAllButton, home.ratedAllButton};
        for (int pos = 0; pos < 3; pos++) {
            ((View) all[pos]).performClick();
            assertEquals(pos, started(main, WallpaperActivity.class).getIntExtra("pos", -1));
        }
        ((SearchView) MainActivity.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("moon", true);
        // A submitted search stores its query in AppSettings before the search screen starts.
        started(main, SearchWallActivity.class);
        assertEquals("moon", AppSettings.searchQuery);

        // The category button switches the main screen to categories and retitles the toolbar;
        // idle lets the transaction commit.
        home.categoryButton.performClick();
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof CategoriesFragment);
        assertEquals(main.getString(R.string.menu_categories), MainActivity.toolbar.getTitle());
    }

    @Test
    public void offlineShowsTheStoredLatestRowsInThreeOrders() {
        FavoriteStore store = new FavoriteStore(RuntimeEnvironment.getApplication());
        // The second value of each row orders the most viewed section and the third orders top
        // rated, both from high to low. Views 30, 20, 10 give b, c, a, and rates 4.5, 3.5, 2.0
        // give c, a, b, while latest keeps the insert order a, b, c.
        Object[][] rows = {{"a", 10, 3.5}, {"b", 30, 2.0}, {"c", 20, 4.5}};
        for (Object[] row : rows) {
            store.getWritableDatabase().execSQL("INSERT INTO latest VALUES (?, ?, 'x.png', ?, 1, ?)", new Object[]{row[0], row[0], row[1], row[2]});
        }
        offline();
        HomeFragment home = home();
        assertEquals(List.of("a", "b", "c"), ids(home.latestItems));
        assertEquals(List.of("b", "c", "a"), ids(home.viewedItems));
        assertEquals(List.of("c", "a", "b"), ids(home.ratedItems));
        assertEquals(3, home.viewedView.getAdapter().getItemCount());
        // No server request runs, so the loading bar ends hidden.
        assertEquals(View.GONE, home.loadingBar.getVisibility());
    }

    @Test
    public void likeStoresTodayAsFavoriteAndUnlikeRemovesIt() throws Exception {
        HomeFragment home = home();
        await(home.todayLoader);
        // The first click stores today's item, with its image URL, under "fav".
        home.favoriteButton.performClick();
        ArrayList<WallpaperItem> favorites = home.favoriteStore.load("fav", "");
        assertEquals(ids(home.todayItems), ids(favorites));
        assertNotNull(favorites.get(0).imageUrl);
        // A second click removes it again.
        home.favoriteButton.performClick();
        assertEquals(0, home.favoriteStore.load("fav", "").size());
    }

    @Test
    public void withNoTodayItemLikeStoresNothingAndTodayOpensNothing() {
        // Offline with an empty database there is no today item, so neither the like button nor
        // the image does anything.
        offline();
        HomeFragment home = home();
        home.favoriteButton.performClick();
        assertEquals(0, home.favoriteStore.load("fav", "").size());
        home.todayImage.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
