/*
 * Stand-in for the MoPub ad SDK (com.mopub): keeps the consent status, asks for the consent
 * dialog while it is unknown, and tells subscribed listeners of each change.
 */
package com.mopub.common.privacy;

import java.util.ArrayList;

public class PersonalInfoManager {
    private final ArrayList<ConsentStatusChangeListener> listeners = new ArrayList<>();
    private ConsentStatus status = ConsentStatus.UNKNOWN;

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        listeners.add(listener);
    }

    public boolean shouldShowConsentDialog() {
        return status == ConsentStatus.UNKNOWN;
    }

    public void grantConsent() {
        ConsentStatus old = status;
        status = ConsentStatus.EXPLICIT_YES;
        for (ConsentStatusChangeListener listener : listeners) {
            listener.onConsentStateChange(old, status, true);
        }
    }
}
