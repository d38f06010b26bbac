// Stand-in for Facebook's app events logger (not served here): only the members the app calls.
// Logged events are kept in memory, in order, and sent nowhere.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> loggedEvents = new ArrayList<>();
    private static boolean activated;

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
        activated = true;
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Keeps only the name, unlike Facebook's logger, which uploads events with their
        // parameters.
        loggedEvents.add(eventName);
    }
}
