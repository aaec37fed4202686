/*
 * Tests the favorites, GIF and GIF-category screens of MainActivity. A favorite saved from the
 * home screen's today item shows in the favorites grid and opens the detail screen. GIF rows
 * inserted straight into the database show up and open GIFsDetailsActivity. The GIF categories
 * load from the server, and both a tapped name and a submitted search start SearchWallActivity
 * with the query in AppSettings. Each screen shows its empty text when it has nothing to show.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.wallpaper.ui.FavoritesFragment;
import app.wallpaper.ui.GifsFragment;
import app.wallpaper.ui.HomeFragment;
import app.wallpaper.ui.WallpaperListFragment;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;

public class FavoritesGifsTest extends AppTest {
    /**
     * JUnit makes a new test instance for each test, so each one gets a fresh MainActivity, which
     * opens on the home screen.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Fragment show(int item) {
        // Idles so the fragment transaction commits before the lookup.
        main.showScreen(item);
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    @Test
    public void favoritesShowWhatHomeLikedAndOpenItsDetail() throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The today item must be loaded before the favorite button has anything to store.
        await(home.todayLoader);
        home.favoriteButton.performClick();
        FavoritesFragment favorites = (FavoritesFragment) show(R.id.nav_fav);
        // One favorite: the today item.
        assertEquals(1, favorites.recyclerView.getAdapter().getItemCount());
        HomeTest.tap(favorites.recyclerView, 0);
        // The favorites list becomes the shared list, so pos 0 is that favorite.
        assertEquals(0, started(main, WallPaperDetailsActivity.class).getIntExtra("pos", -1));
        assertEquals(HomeTest.ids(home.todayItems), HomeTest.ids(AppSettings.wallpaperList));
        RuntimeEnvironment.setQualifiers("+land");
        favorites.onConfigurationChanged(main.getResources().getConfiguration());
        // Landscape gives favorites 3 columns.
        assertEquals(3, favorites.layoutManager.getSpanCount());
    }

    @Test
    public void gifsShowTheStoredRowsAndOpenTheTappedOne() {
        // Two rows with ids 1 and 2, each pointing at an image on the test server and tagged tag1
        // and tag2. The GIF detail screen uses the tag as its title.
        for (String id : new String[]{"1", "2"}) {
            new FavoriteStore(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                    "INSERT INTO gif VALUES (?, ?, '5', '1', '4.0', '0', ?)", new Object[]{id, server.url() + "img/blue.png", "tag" + id});
        }
        GifsFragment gifs = (GifsFragment) show(R.id.nav_gifs);
        assertEquals(2, gifs.recyclerView.getAdapter().getItemCount());
        // Index 1 is the row tagged tag2.
        HomeTest.tap(gifs.recyclerView, 1);
        GIFsDetailsActivity detail = open(main, GIFsDetailsActivity.class);
        assertEquals("tag2", detail.getTitle());
    }

    @Test
    public void gifCategoriesOpenTheSearchForATappedOrTypedName() throws Exception {
        WallpaperListFragment list = (WallpaperListFragment) show(R.id.nav_gifcat);
        await(list.wallpaperLoader);
        // The names come in the server's order.
        assertEquals(List.of("night", "sweet dreams", "stars"), List.of(list.wallpapers.get(0).name, list.wallpapers.get(1).name, list.wallpapers.get(2).name));
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 400, 800);
        // A tap on the first cell, "night", stores it as the search query with category id 1
        // before the search screen starts.
        CategoriesTest.touch(list.recyclerView, MotionEvent.ACTION_DOWN);
        CategoriesTest.touch(list.recyclerView, MotionEvent.ACTION_UP);
        started(main, SearchWallActivity.class);
        assertEquals("night", AppSettings.searchQuery);
        assertEquals("1", AppSettings.categoryId);
        ((SearchView) MainActivity.toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("owl", true);
        // Submitting typed text, with true, also starts the search, with the typed query.
        started(main, SearchWallActivity.class);
        assertEquals("owl", AppSettings.searchQuery);
    }

    @Test
    public void emptyListsShowTheirEmptyTexts() throws Exception {
        // A fresh database has no favorites and no GIF rows.
        assertEquals(View.VISIBLE, ((FavoritesFragment) show(R.id.nav_fav)).emptyText.getVisibility());
        assertEquals(View.VISIBLE, ((GifsFragment) show(R.id.nav_gifs)).emptyText.getVisibility());
        // A path the server lacks makes the category load fail. It is restored after the load and
        // before the assertion.
        AppSettings.gifCategoriesPath = "no_such_list";
        WallpaperListFragment list = (WallpaperListFragment) show(R.id.nav_gifcat);
        await(list.wallpaperLoader);
        AppSettings.gifCategoriesPath = "gif_categories";
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
    }
}
