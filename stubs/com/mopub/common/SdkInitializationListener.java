/* Stand-in for the MoPub ad SDK (com.mopub): told when initialisation is done. */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
