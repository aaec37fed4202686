/*
 * Shows a swipeable pager over the shared AppSettings.wallpaperList, which the caller must fill
 * before starting this screen, opening on the index passed as the "pos" extra. Each page is a new
 * ImageView that Glide fills from the item's imageUrl. Every page change goes through
 * showWallpaper, which updates the title and the read-only rating bar. The rate button builds a
 * dialog and starts a RatingTask that fetches this device's earlier rating of the current
 * wallpaper. Submitting is handed to RateClickListener, and the dialog and task stay in public
 * fields where the tests read them.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import app.wallpaper.model.WallpaperItem;
import app.wallpaper.task.RatingTask;
import app.wallpaper.ui.RateClickListener;
import app.wallpaper.ui.RatingCallback;
import app.wallpaper.util.AppSettings;
import app.wallpaper.util.WallpaperNavigator;

/** Pages through AppSettings.wallpaperList from "pos", with each wallpaper's rating and a dialog to rate it. */
public class WallPaperDetailsActivity extends AppCompatActivity {
    public WallpaperNavigator navigator;
    /**
     * The tests find the rating snackbar as the last child of this layout.
     */
    public CoordinatorLayout coordinatorLayout;
    public ViewPager viewPager;
    public RatingBar ratingBar;
    /**
     * Replaced on every showRateDialog call, as is rateTask, so both always refer to the latest
     * dialog and request.
     */
    public Dialog rateDialog;
    public RatingTask rateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_details);
        navigator = new WallpaperNavigator(this, null);
        coordinatorLayout = findViewById(R.id.coordinator);
        ratingBar = findViewById(R.id.rb_wall);
        viewPager = findViewById(R.id.vp_wall);
        // Count and items read AppSettings.wallpaperList directly rather than a copy, so that list
        // must stay unchanged while this pager is shown.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return AppSettings.wallpaperList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view per page. ViewPager keeps only the current page and its neighbours
                // and hands the rest to destroyItem.
                ImageView image = new ImageView(WallPaperDetailsActivity.this);
                Glide.with(WallPaperDetailsActivity.this).load(AppSettings.wallpaperList.get(position).imageUrl).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key object is the view added in instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showWallpaper(position);
            }
        });
        // ViewPager clamps an out-of-range index to the list's bounds. When the index stays at 0
        // no page-selected callback fires, so the next call shows the first wallpaper explicitly,
        // and an empty list fails there on get(0).
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        showWallpaper(viewPager.getCurrentItem());
        findViewById(R.id.btn_rate).setOnClickListener(v -> showRateDialog());
    }

    /**
     * averageRate is a string that must parse as a float, for example "4.0" fills four stars,
     * otherwise parseFloat throws NumberFormatException.
     */
    public void showWallpaper(int position) {
        WallpaperItem wallpaper = AppSettings.wallpaperList.get(position);
        setTitle(wallpaper.name);
        ratingBar.setRating(Float.parseFloat(wallpaper.averageRate));
    }

    /** Opens the rate dialog on this device's stored rating of the current wallpaper. */
    public void showRateDialog() {
        // A fresh dialog each time; an earlier one is not reused.
        rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.dialog_rate);
        RatingBar dialogBar = rateDialog.findViewById(R.id.rb_rate);
        // ANDROID_ID identifies this device, so the server can return the rating this device gave
        // before.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The callback gets the dialog's own bar and text view, to fill in when the request
        // finishes.
        rateTask = new RatingTask(new RatingCallback(this, dialogBar, rateDialog.findViewById(R.id.tv_rate)));
        // The wallpaper id is appended straight after userRateApi and the device id follows as a
        // second query parameter, for example id 6 gives serverUrl + userRateApi + "6&device_id="
        // + the device id.
        rateTask.execute(AppSettings.serverUrl + AppSettings.userRateApi
                + AppSettings.wallpaperList.get(viewPager.getCurrentItem()).id + "&device_id=" + deviceId);
        // The listener reads the dialog's bar; the tests show that zero stars sends nothing and
        // leaves the dialog open.
        rateDialog.findViewById(R.id.btn_submit).setOnClickListener(new RateClickListener(this, dialogBar));
        rateDialog.show();
    }
}
