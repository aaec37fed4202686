/*
 * Reuses the grid screen but appends the "cid" extra to categoryWallsApi, so for example cid "3"
 * loads category 3's wallpapers.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import app.wallpaper.util.AppSettings;

/** The wallpapers of category "cid", titled "cname". */
public class WallpaperByCatActivity extends WallpaperActivity {
    @Override
    protected String sourceUrl() {
        setTitle(getIntent().getStringExtra("cname"));
        return AppSettings.serverUrl + AppSettings.categoryWallsApi + getIntent().getStringExtra("cid");
    }
}
