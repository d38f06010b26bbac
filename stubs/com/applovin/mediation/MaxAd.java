// Stand-in for AppLovin MAX's ad description (not served here).
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
