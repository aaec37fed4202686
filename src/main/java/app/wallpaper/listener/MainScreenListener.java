package app.wallpaper.listener;

/** Marks a holder of the main screen; it has no callbacks. */
public interface MainScreenListener {
}
