// Stand-in for Tapdaq's consent status values (not served here).
package com.tapdaq.sdk;

public enum STATUS {
    FALSE,
    TRUE,
    UNKNOWN
}
