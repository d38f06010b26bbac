// Stand-in for the AppLovin SDK configuration handed to the init listener (not served here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
