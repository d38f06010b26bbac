// Stand-in for MoPub's mediation adapter configuration class (not served here): the app uses its name only.
package com.mopub.mobileads;

public class IronSourceAdapterConfiguration {
}
