// Stand-in for the MoPub SDK's init listener (not served here).
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
