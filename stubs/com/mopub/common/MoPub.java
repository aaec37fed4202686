/*
 * Stand-in for the MoPub ad SDK (com.mopub), which no registry serves: initialisation shows no
 * ads and reports completion to its listener at once; one personal-info manager keeps consent.
 */
package com.mopub.common;

import android.content.Context;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {
    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    public static void initializeSdk(Context context, String adUnitId, SdkInitializationListener listener) {
        listener.onInitializationFinished();
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }
}
