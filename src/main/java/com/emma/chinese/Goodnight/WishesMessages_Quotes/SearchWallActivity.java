/*
 * Supplies WallpaperActivity with the search URL and sets the title to the query when asked for
 * it.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.net.Uri;

import app.wallpaper.util.AppSettings;

/** The wallpapers whose name or tags hold AppSettings.searchQuery. */
public class SearchWallActivity extends WallpaperActivity {
    @Override
    protected String sourceUrl() {
        setTitle(AppSettings.searchQuery);
        // Uri.encode escapes the query; for example "good night" becomes "good%20night".
        return AppSettings.serverUrl + AppSettings.searchApi + Uri.encode(AppSettings.searchQuery);
    }
}
