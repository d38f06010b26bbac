// Stand-in for Tapdaq's ad listener (not served here): a class whose callbacks do nothing by default.
package com.tapdaq.sdk.listeners;

import com.tapdaq.sdk.common.TMAdError;

public class TMAdListener {
    public void didLoad() {
    }

    public void didFailToLoad(TMAdError error) {
    }

    public void didDisplay() {
    }

    public void didClose() {
    }

    public void didClick() {
    }
}
