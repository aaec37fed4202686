/* Stand-in for the MoPub ad SDK (com.mopub): the user's consent to personalised ads. */
package com.mopub.common.privacy;

public enum ConsentStatus {
    UNKNOWN, EXPLICIT_YES, EXPLICIT_NO
}
