/*
 * Receives the outcome of a rating request sent by RateClickListener. It shows the progress dialog
 * when the request starts. On the result it reports the outcome, updates the current wallpaper's
 * stored rating values and bar when the rating was new, then closes the rate dialog and the
 * progress dialog.
 */
package app.wallpaper.ui;

import android.app.ProgressDialog;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.wallpaper.listener.RatingListener;
import app.wallpaper.util.AppSettings;

public class RatingRequestCallback implements RatingListener {
    public final WallPaperDetailsActivity activity;
    public final ProgressDialog progressDialog;

    public RatingRequestCallback(WallPaperDetailsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onRatingStart() {
        this.progressDialog.show();
    }

    @Override
    public void onRatingResult(String status, String message, float rating) {
        // With status "true" the server's message is shown as is. A message containing "already"
        // is treated as a repeat rating, so the stored values and the bar are left unchanged.
        if (status.equals("true")) {
            this.activity.navigator.showSnackBar(this.activity.coordinatorLayout, message);
            if (!message.contains("already")) {
                AppSettings.wallpaperList.get(this.activity.viewPager.getCurrentItem()).averageRate = String.valueOf(rating);
                String totalRate = AppSettings.wallpaperList.get(this.activity.viewPager.getCurrentItem()).totalRate;
                // totalRate is kept as a string count: an empty value becomes "1", otherwise it is
                // parsed and incremented, so "7" becomes "8". averageRate takes the rating
                // returned by the server.
                AppSettings.wallpaperList.get(this.activity.viewPager.getCurrentItem()).totalRate = String.valueOf(totalRate.isEmpty() ? 1 : Integer.parseInt(totalRate) + 1);
                this.activity.ratingBar.setRating(rating);
            }
        } else {
            // Any status other than "true" still shows the thanks message.
            this.activity.navigator.showSnackBar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.thanks_for_rating));
        }
        this.activity.rateDialog.dismiss();
        // The progress dialog is dismissed only if it is showing, after the rate dialog has been
        // closed on every path.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
