/*
 * Tests MainActivity's navigation. Each drawer item closes the drawer, shows its screen in the
 * frame layout and retitles the toolbar with the item's title, and back from favorites returns
 * home. The share item starts a chooser around a send intent, and the rate item opens this
 * package's store page. Each of home, categories and GIF categories has a search view in its
 * options menu along with share, rate and favorites items. A drawer listener on a view with no
 * selection listener reports items as unhandled.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.navigation.DrawerNavListener;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.ui.FavoritesFragment;
import app.wallpaper.ui.GifsFragment;
import app.wallpaper.ui.HomeFragment;
import app.wallpaper.ui.WallpaperListFragment;

public class MainScreenTest extends AppTest {
    /**
     * A fresh activity for each test instance, opening on home.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Object screen() {
        // Idles first so the last fragment transaction has committed.
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    void checkShareAndRate(Runnable share, Runnable rate) {
        share.run();
        // getNextStartedActivity consumes each intent in turn, so share must run before rate is
        // checked.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        rate.run();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerItemsCloseTheDrawerAndShowTheirScreens() {
        assertTrue(screen() instanceof HomeFragment);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Menu menu = main.navigationView.getMenu();
        // Items and expected screens pair by index, and home comes last so the loop ends where it
        // began.
        int[] items = {R.id.nav_cat, R.id.nav_gifcat, R.id.nav_gifs, R.id.nav_fav, R.id.nav_home};
        Class<?>[] screens = {CategoriesFragment.class, WallpaperListFragment.class, GifsFragment.class, FavoritesFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            drawer.openDrawer(GravityCompat.START);
            // performIdentifierAction returns true when the item was handled.
            assertTrue(menu.performIdentifierAction(items[i], 0));
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(screens[i], screen().getClass());
            assertEquals(menu.findItem(items[i]).getTitle(), MainActivity.toolbar.getTitle());
        }
        // From favorites, back shows home again.
        menu.performIdentifierAction(R.id.nav_fav, 0);
        main.onBackPressed();
        assertTrue(screen() instanceof HomeFragment);
        checkShareAndRate(() -> menu.performIdentifierAction(R.id.nav_shareapp, 0), () -> menu.performIdentifierAction(R.id.nav_rate, 0));
    }

    @Test
    public void eachScreensOptionsMenuOpensFavoritesSharesAndRates() {
        // On each screen with a search box, share and rate leave the screen unchanged, and the
        // favorites item then switches to favorites.
        for (int item : new int[]{R.id.nav_home, R.id.nav_cat, R.id.nav_gifcat}) {
            main.showScreen(item);
            Class<?> type = screen().getClass();
            Menu options = MainActivity.toolbar.getMenu();
            assertNotNull(options.findItem(R.id.menu_search).getActionView());
            checkShareAndRate(() -> shadowOf(main).clickMenuItem(R.id.nav_shareapp), () -> shadowOf(main).clickMenuItem(R.id.nav_rate));
            assertEquals(type, screen().getClass());
            shadowOf(main).clickMenuItem(R.id.nav_fav);
            assertTrue(screen() instanceof FavoritesFragment);
        }
    }

    @Test
    public void drawerWithoutSelectionListenerLeavesTheItemUnhandled() {
        // A new NavigationView has no selection listener, so DrawerNavListener reports an item
        // from the real drawer menu as not handled.
        NavigationView view = new NavigationView(main);
        assertFalse(new DrawerNavListener(view).onMenuItemSelected((MenuBuilder) view.getMenu(), main.navigationView.getMenu().findItem(R.id.nav_cat)));
    }
}
