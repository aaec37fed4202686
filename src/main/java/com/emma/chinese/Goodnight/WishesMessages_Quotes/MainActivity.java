/*
 * Sets up the toolbar and drawer, then swaps screen fragments into frame_layout through
 * showScreen. Drawer taps arrive through DrawerNavListener, set as the menu's callback. The
 * navigator it builds routes openDetail to showScreen and refreshes AppSettings.isMultiWindow from
 * this activity. isHomeScreen tracks whether home is showing, so back either leaves or returns
 * home.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import app.navigation.DrawerNavListener;
import app.wallpaper.listener.CategoryListener;
import app.wallpaper.ui.CategoriesFragment;
import app.wallpaper.ui.FavoritesFragment;
import app.wallpaper.ui.GifsFragment;
import app.wallpaper.ui.HomeFragment;
import app.wallpaper.ui.WallpaperListFragment;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.WallpaperNavigator;

/** Hosts the app's screens in frame_layout under the toolbar, with the drawer to switch them. */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it holds the toolbar of the most recently created MainActivity and any class can
     * reach it.
     */
    public static Toolbar toolbar;
    public static boolean isHomeScreen;
    public WallpaperNavigator navigator;
    public NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_open, R.string.menu_close);
        drawer.addDrawerListener(toggle);
        // syncState after adding the toggle makes the drawer icon match the drawer's current
        // state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ((MenuBuilder) navigationView.getMenu()).setCallback(new DrawerNavListener(navigationView));
        navigator = new WallpaperNavigator(this, new CategoryListener() {
            @Override
            public void onClick(int itemId, String type) {
                showScreen(itemId);
            }

            @Override
            public void onMultiWindowCheck() {
                AppSettings.isMultiWindow = isInMultiWindowMode();
            }
        });
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was showing.
        if (savedInstanceState == null) {
            showScreen(R.id.nav_home);
        }
    }

    /** Shows the screen of a drawer item, titled as the item; share and rate go to the navigator. */
    public void showScreen(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_home) {
            fragment = new HomeFragment();
        } else if (itemId == R.id.nav_cat) {
            fragment = new CategoriesFragment();
        } else if (itemId == R.id.nav_gifcat) {
            fragment = new WallpaperListFragment();
        } else if (itemId == R.id.nav_gifs) {
            fragment = new GifsFragment();
        } else if (itemId == R.id.nav_fav) {
            fragment = new FavoritesFragment();
        } else {
            // Any other id counts as an action: nav_rate rates the app, and every other id,
            // including an unknown one, shares it.
            navigator.navigateTo(itemId == R.id.nav_rate ? "rateapp" : "shareapp");
            return;
        }
        Bundle arguments = new Bundle();
        // Every screen gets pos 0 in its arguments.
        arguments.putInt("pos", 0);
        fragment.setArguments(arguments);
        // itemId must be in the drawer menu, since its title is read here; the title serves as
        // both the screen title and the fragment's tag.
        String title = navigationView.getMenu().findItem(itemId).getTitle().toString();
        // replace drops the previous screen and nothing is added to the back stack, so the back
        // key is handled by onBackPressed.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment, title).commit();
        setTitle(title);
        isHomeScreen = itemId == R.id.nav_home;
    }

    /** Drawer selections reach the navigator through DrawerNavListener, the menu's callback. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back from home leaves the activity; from any other screen it returns to home.
        if (isHomeScreen) {
            super.onBackPressed();
        } else {
            showScreen(R.id.nav_home);
        }
    }
}
