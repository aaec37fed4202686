/*
 * The callback a screen gives WallpaperNavigator: openDetail forwards to onClick, and
 * updateColumnCount calls onMultiWindowCheck first.
 */
package app.wallpaper.listener;

/** What a screen does when its navigator opens an item, and how it checks multi-window mode. */
public interface CategoryListener {
    void onClick(int position, String type);

    void onMultiWindowCheck();
}
