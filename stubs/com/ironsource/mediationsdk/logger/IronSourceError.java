// Stand-in for the IronSource SDK's error (not served here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int code;

    /**
     * The message is dropped here, while the IronSource SDK's error keeps it for getErrorMessage.
     */
    public IronSourceError(int code, String message) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
