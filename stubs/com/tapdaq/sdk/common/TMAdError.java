// Stand-in for Tapdaq's error (not served here).
package com.tapdaq.sdk.common;

public class TMAdError {
    private final int code;

    public TMAdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
