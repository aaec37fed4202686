/*
 * Tests the categories screen inside MainActivity. Online, it lists the server's categories, and
 * the search box narrows them without regard to case, so "SLE" matches Sleep. A tap then opens
 * that category's wallpaper grid with its id and name. Offline, it reads the cat table of the
 * local FavoriteStore database and changes its column count on rotation. A list path the server
 * lacks leaves only the empty text.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import app.wallpaper.model.CategoryItem;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.FavoriteStore;

public class CategoriesTest extends AppTest {
    MainActivity main;

    CategoriesFragment categories() {
        // Switches the main screen to categories and idles, so the fragment transaction commits
        // before the lookup.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showScreen(R.id.nav_cat);
        idle();
        return (CategoriesFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    static List<String> names(List<CategoryItem> items) {
        // Joins name and count, for example "Moon 3", so one comparison checks both.
        return items.stream().map(c -> c.name + " " + c.totalWallpapers).collect(Collectors.toList());
    }

    static void touch(RecyclerView list, int action) {
        // One event at (10,10), inside the first laid-out cell; callers send DOWN and then UP to
        // make a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void onlineListsTheServersCategoriesAndSearchNarrowsTheGridToTap() throws Exception {
        CategoriesFragment fragment = categories();
        await(fragment.loadTask);
        // The order follows the server's response, and each name carries its wallpaper count.
        assertEquals(List.of("Moon 3", "Stars 3", "Sleep 2"), names(fragment.categories));
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        MenuItem search = MainActivity.toolbar.getMenu().findItem(R.id.menu_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("SLE", false);
        assertEquals(List.of("Sleep 2"), names(fragment.categoryAdapter.filteredList));
        assertEquals(1, fragment.recyclerView.getAdapter().getItemCount());
        // The list needs a measure and layout pass before touch coordinates map to a child; 400 by
        // 800 puts the single match at the top left.
        fragment.recyclerView.measure(0, 0);
        fragment.recyclerView.layout(0, 0, 400, 800);
        touch(fragment.recyclerView, MotionEvent.ACTION_DOWN);
        touch(fragment.recyclerView, MotionEvent.ACTION_UP);
        Intent intent = started(main, WallpaperByCatActivity.class);
        assertEquals("3", intent.getStringExtra("cid"));
        assertEquals("Sleep", intent.getStringExtra("cname"));

        ((SearchView) search.getActionView()).setQuery("", false);
        assertEquals(3, fragment.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void offlineListsTheStoredCategoriesAndRotationSwitchesColumns() {
        // A row written straight into the cat table. The test reads "Clouds" back as the name and
        // "4" as the count.
        new FavoriteStore(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("INSERT INTO cat VALUES ('9', 'Clouds', 'c.png', '4')");
        // Set before the screen is built, so the categories come from the stored row.
        offline();
        CategoriesFragment fragment = categories();
        assertEquals(List.of("Clouds 4"), names(fragment.categories));
        // Changing the qualifiers alone does not reach the fragment, so it is told directly.
        // Landscape gives 2 columns and portrait 1.
        RuntimeEnvironment.setQualifiers("+land");
        fragment.onConfigurationChanged(main.getResources().getConfiguration());
        assertEquals(2, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
        RuntimeEnvironment.setQualifiers("+port");
        fragment.onConfigurationChanged(main.getResources().getConfiguration());
        assertEquals(1, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void failedLoadShowsTheEmptyText() throws Exception {
        // A path the server lacks makes the load fail. It is restored right after the load, before
        // any assertion can fail.
        AppSettings.categoriesApi = "no_such_list";
        CategoriesFragment fragment = categories();
        await(fragment.loadTask);
        AppSettings.categoriesApi = "categories";
        assertEquals(View.VISIBLE, fragment.emptyText.getVisibility());
        assertEquals(View.GONE, fragment.recyclerView.getVisibility());
    }
}
