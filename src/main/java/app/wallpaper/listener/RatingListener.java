/*
 * RatingTask calls this on the main thread: the start first, then exactly one result.
 */
package app.wallpaper.listener;

/** Told when a rating request starts and what the server answered: status, message, rating. */
public interface RatingListener {
    void onRatingStart();

    void onRatingResult(String status, String message, float rating);
}
