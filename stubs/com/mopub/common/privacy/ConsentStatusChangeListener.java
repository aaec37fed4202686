/* Stand-in for the MoPub ad SDK (com.mopub): told when the consent status changes. */
package com.mopub.common.privacy;

public interface ConsentStatusChangeListener {
    void onConsentStateChange(ConsentStatus oldStatus, ConsentStatus newStatus, boolean canReconsent);
}
