/*
 * Wraps the hosting activity. openDetail defers to the CategoryListener that the activity
 * supplied, and navigateTo maps action names to the favorites screen, the share sheet, the store
 * page or search; the rest are small queries on the activity. updateColumnCount asks the listener
 * to refresh AppSettings.isMultiWindow before reading it, so the column count uses the current
 * mode.
 */
package app.wallpaper.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.MainActivity;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.SearchWallActivity;
import com.google.android.material.snackbar.Snackbar;

import app.wallpaper.listener.CategoryListener;

/**
 * Navigation shared by the screens: opening an item goes to the screen's CategoryListener, menu
 * actions to navigateTo.
 */
public class WallpaperNavigator {
    public final Activity activity;
    public final CategoryListener listener;

    public WallpaperNavigator(Activity activity, CategoryListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Opens item position of the given type; the ad mode and ad unit are for ads, which are off. */
    public void openDetail(int position, String type, int adMode, String adUnit) {
        listener.onClick(position, type);
    }

    public void navigateTo(String action) {
        // An action not listed here does nothing.
        switch (action) {
            case "favorite":
                ((MainActivity) activity).showScreen(R.id.nav_fav);
                break;
            case "shareapp":
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                // The shared text is the app name, a space, then AppSettings.linkUrl.
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " " + AppSettings.linkUrl);
                activity.startActivity(Intent.createChooser(share, activity.getString(R.string.menu_share)));
                break;
            case "rateapp":
                // Targets the store page for this app's own package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            case "search_gif":
                activity.startActivity(new Intent(activity, SearchWallActivity.class));
                break;
        }
    }

    public boolean isConnected() {
        // getActiveNetworkInfo returns null when there is no network, which counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isLandscape() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Three columns in landscape outside multi-window mode, else two. */
    public void updateColumnCount() {
        listener.onMultiWindowCheck();
        // Example: landscape outside multi-window gives 3, while landscape in split screen gives
        // 2.
        AppSettings.columnCount = isLandscape() && !AppSettings.isMultiWindow ? 3 : 2;
    }

    public void showSnackBar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
