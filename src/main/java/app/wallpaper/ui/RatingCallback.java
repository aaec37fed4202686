/*
 * Shows a wallpaper's existing rating. A result with status "true" and a non-zero rating fills the
 * bar and shows the recent-rating label; any other result shows the prompt to rate. onRatingStart
 * does nothing.
 */
package app.wallpaper.ui;

import android.widget.RatingBar;
import android.widget.TextView;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.wallpaper.listener.RatingListener;

public class RatingCallback implements RatingListener {
    public final WallPaperDetailsActivity activity;
    public final RatingBar ratingBar;
    public final TextView ratingText;

    public RatingCallback(WallPaperDetailsActivity activity, RatingBar ratingBar, TextView ratingText) {
        this.activity = activity;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
    }

    @Override
    public void onRatingStart() {
    }

    @Override
    public void onRatingResult(String status, String message, float rating) {
        // Example: status "true" with rating 3.5 sets the bar to 3.5. Status "true" with rating 0,
        // or any other status, shows the prompt instead.
        if (rating == 0.0f || !status.equals("true")) {
            this.ratingText.setText(this.activity.getString(R.string.rate_this_wall));
            return;
        }
        this.ratingBar.setRating(rating);
        this.ratingText.setText(this.activity.getString(R.string.recent_rating));
    }
}
