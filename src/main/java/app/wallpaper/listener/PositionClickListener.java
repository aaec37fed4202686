/*
 * Receives the adapter position of a tapped tile from GifAdapter or WallpaperAdapter.
 */
package app.wallpaper.listener;

public interface PositionClickListener {
    void onClick(int position);
}
