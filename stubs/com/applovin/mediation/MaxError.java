// Stand-in for AppLovin MAX's error (not served here).
package com.applovin.mediation;

public interface MaxError {
    int getCode();
}
