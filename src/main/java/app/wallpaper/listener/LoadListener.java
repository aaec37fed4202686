/*
 * The callback of WallpaperLoader: onLoadStart runs before the request, then onLoaded runs once
 * with the parsed list, both on the main thread.
 */
package app.wallpaper.listener;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperItem;

public interface LoadListener {
    void onLoadStart();

    /** status is "true" when the server answered, "false" otherwise (the list is then empty). */
    void onLoaded(String status, ArrayList<WallpaperItem> items);
}
