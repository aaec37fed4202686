/*
 * TodayLoader calls this on the main thread; it writes the four lists into the fragment's fields
 * and then has the fragment rebuild its lists.
 */
package app.wallpaper.ui;

import java.util.ArrayList;

import app.wallpaper.model.WallpaperItem;

/** Puts TodayLoader's lists into the home screen and lays them out. */
public class HomeLoadListener {
    public final HomeFragment fragment;

    public HomeLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onLoaded(ArrayList<WallpaperItem> today, ArrayList<WallpaperItem> latest, ArrayList<WallpaperItem> viewed, ArrayList<WallpaperItem> rated) {
        // The fragment may have been detached before the request finished; in that case the result
        // is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.todayItems = today;
        fragment.latestItems = latest;
        fragment.viewedItems = viewed;
        fragment.ratedItems = rated;
        fragment.setupLists();
    }
}
