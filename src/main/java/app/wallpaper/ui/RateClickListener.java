/*
 * Handles the rate button on the wallpaper details screen. With a non-zero rating and a connection
 * it starts a RatingTask; otherwise it shows a snackbar explaining why nothing was sent. It hands
 * its progress dialog to a RatingRequestCallback, which shows the dialog when the request starts
 * and dismisses it on the result.
 */
package app.wallpaper.ui;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.R;
import com.emma.chinese.Goodnight.WishesMessages_Quotes.WallPaperDetailsActivity;

import app.wallpaper.task.RatingTask;
import app.wallpaper.util.AppSettings;

public class RateClickListener implements View.OnClickListener {
    public final WallPaperDetailsActivity activity;
    public final RatingBar ratingBar;

    public RateClickListener(WallPaperDetailsActivity activity, RatingBar ratingBar) {
        this.activity = activity;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View view) {
        // A RatingBar reports 0 when no star has been chosen, so a zero rating only prompts the
        // user to enter one.
        if (this.ratingBar.getRating() != 0.0f) {
            if (this.activity.navigator.isConnected()) {
                // Sends the rating of the wallpaper currently shown in the pager
                String rating = String.valueOf(this.ratingBar.getRating());
                ProgressDialog progressDialog = new ProgressDialog(this.activity);
                progressDialog.setMessage(this.activity.getResources().getString(R.string.loading));
                this.activity.rateTask = new RatingTask(new RatingRequestCallback(this.activity, progressDialog));
                // ANDROID_ID is a per-device identifier, sent so the server can tie the rating to
                // this device.
                String deviceId = Settings.Secure.getString(this.activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                // The wallpaper id is taken at the pager's current item in the shared list.
                // Example: a rating of 4 stars becomes "4.0" through String.valueOf, so the URL
                // ends with "&rate=4.0".
                String url = AppSettings.serverUrl + AppSettings.rateApi
                        + AppSettings.wallpaperList.get(this.activity.viewPager.getCurrentItem()).id
                        + "&device_id=" + deviceId + "&rate=" + rating;
                this.activity.rateTask.execute(url);
            } else {
                this.activity.navigator.showSnackBar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.internet_not_connected));
            }
        } else {
            this.activity.navigator.showSnackBar(this.activity.coordinatorLayout, this.activity.getResources().getString(R.string.enter_rating));
        }
    }
}
