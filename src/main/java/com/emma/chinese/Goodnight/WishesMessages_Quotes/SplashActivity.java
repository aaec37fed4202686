/*
 * Starts the MoPub SDK with homeAdUnit and subscribes to consent changes. It then immediately
 * opens Activity_TopMain and finishes, without waiting for either callback.
 */
package com.emma.chinese.Goodnight.WishesMessages_Quotes;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import app.wallpaper.ui.SplashConsentListener;
import app.wallpaper.ui.SplashSdkInitListener;
import app.wallpaper.util.AppSettings;

/** The launcher: starts the ad SDK, follows its consent status and goes on to the top screen. */
public class SplashActivity extends AppCompatActivity {
    public PersonalInfoManager personalInfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personalInfoManager = MoPub.getPersonalInformationManager();
        MoPub.initializeSdk(this, AppSettings.homeAdUnit, new SplashSdkInitListener(this));
        personalInfoManager.subscribeConsentStatusChangeListener(new SplashConsentListener(this));
        // finish removes the splash from the back stack, so no later screen returns to it.
        startActivity(new Intent(this, Activity_TopMain.class));
        finish();
    }
}
