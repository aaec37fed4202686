package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.wallpaper.util.AppSettings;

public class WallpaperGridTest extends AppTest {
    static <T extends WallpaperActivity> T grid(Class<T> type, Intent intent) throws Exception {
        T grid = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        await(grid.loader);
        return grid;
    }

    @Test
    public void viewAllListsLatestMostViewedAndTopRated() throws Exception {
        String[][] orders = {{"7", "5", "3", "6", "1", "4", "2", "8"}, {"3", "5", "2", "7", "8", "1", "4", "6"}, {"3", "1", "5", "2", "8", "7", "4", "6"}};
        for (int pos = 0; pos < 3; pos++) {
            WallpaperActivity grid = grid(WallpaperActivity.class, new Intent().putExtra("pos", pos));
            assertEquals(List.of(orders[pos]), HomeTest.ids(grid.wallpapers));
            assertEquals(grid.getResources().getStringArray(R.array.wallpaper_sources)[pos], grid.getTitle());
        }
    }

    @Test
    public void categoryListsItsWallpapersAndATapOpensTheDetail() throws Exception {
        WallpaperByCatActivity grid = grid(WallpaperByCatActivity.class, new Intent().putExtra("cid", "2").putExtra("cname", "Stars"));
        assertEquals(List.of("3", "4", "8"), HomeTest.ids(grid.wallpapers));
        assertEquals("Stars", grid.getTitle());
        HomeTest.tap(grid.recyclerView, 2);
        WallPaperDetailsActivity detail = open(grid, WallPaperDetailsActivity.class);
        assertEquals(2, detail.viewPager.getCurrentItem());
        assertEquals("Starry Owl", detail.getTitle());
    }

    @Test
    public void searchMatchesNameOrTagAndShowsEmptyTextWithoutMatch() throws Exception {
        AppSettings.searchQuery = "NIGHT";
        assertEquals(List.of("1", "3", "7"), HomeTest.ids(grid(SearchWallActivity.class, new Intent()).wallpapers));
        AppSettings.searchQuery = "milky";
        assertEquals(List.of("3"), HomeTest.ids(grid(SearchWallActivity.class, new Intent()).wallpapers));
        AppSettings.searchQuery = "nothing like this";
        SearchWallActivity empty = grid(SearchWallActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.emptyText.getVisibility());
        assertEquals(View.GONE, empty.progressBar.getVisibility());
    }
}
