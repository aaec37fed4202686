/*
 * Holds the splash activity and receives the ad SDK's initialization-finished event, on which it
 * reads AppSettings.adsEnabled.
 */
package app.wallpaper.ui;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.mopub.common.SdkInitializationListener;

import app.wallpaper.util.AppSettings;

public class SplashSdkInitListener implements SdkInitializationListener {
    public final SplashActivity activity;

    public SplashSdkInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFinished() {
        if (AppSettings.adsEnabled) {
        }
    }
}
