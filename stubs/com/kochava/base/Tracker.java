// Stand-in for the Kochava tracker (not served here): only the members the app calls. It keeps
// the configured app GUID in memory and calls out to nothing.
package com.kochava.base;

import android.content.Context;

public final class Tracker {
    private static String appGuid;

    /**
     * Only stores the GUID, whereas the Kochava tracker starts itself here.
     */
    public static void configure(Configuration configuration) {
        appGuid = configuration.appGuid;
    }

    public static final class Configuration {
        private String appGuid;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }
    }
}
