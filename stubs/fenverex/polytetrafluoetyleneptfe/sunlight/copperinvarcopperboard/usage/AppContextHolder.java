// TEMPORARY placeholder for the core's AppContextHolder (issue 3), so the ad layer builds before the core
// lands. Delete this file (and App.java beside it) once the core's class is in src/main/java.
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.app.ActivityThread;
import android.content.Context;

public class AppContextHolder {
    public static Context getAppContext() {
        return ActivityThread.currentApplication();
    }

    public static Context getContext() {
        return getAppContext();
    }
}
