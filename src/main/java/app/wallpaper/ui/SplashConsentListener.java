/*
 * Consent-change callback from the ad SDK's privacy module, held by the splash activity. On each
 * change it asks the activity's personal info manager whether the consent dialog should be shown.
 */
package app.wallpaper.ui;

import com.emma.chinese.Goodnight.WishesMessages_Quotes.SplashActivity;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;

import app.wallpaper.util.AppSettings;

public class SplashConsentListener implements ConsentStatusChangeListener {
    public final SplashActivity activity;

    public SplashConsentListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentStateChange(ConsentStatus oldStatus, ConsentStatus newStatus, boolean canReconsent) {
        // The manager is read from the activity when the callback fires; if it is null, the query
        // is skipped.
        if (this.activity.personalInfoManager != null) {
            this.activity.personalInfoManager.shouldShowConsentDialog();
        }
        if (AppSettings.adsEnabled) {
        }
    }
}
