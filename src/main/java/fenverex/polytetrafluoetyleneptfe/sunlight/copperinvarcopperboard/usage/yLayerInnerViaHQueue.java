/*
 * Application class that keeps itself in a static field, so other classes can get a Context
 * through getAppContext (the activity's onDestroy uses it). When debugMode is set, onCreate sorts
 * a range of the static sortData with quickSort and partition. It then stops in any secondary
 * process. In the main process it configures the Kochava, ad, Firebase and Facebook SDKs, writes a
 * marker file holding the process name on first start, and starts background initialization on a
 * new thread.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.kochava.base.Tracker;
import com.norvira.lighted.ads.AdSdkInitializer;
import com.norvira.lighted.ads.BackgroundInitializer;
import com.norvira.lighted.ads.FlashlightApp;
import com.norvira.lighted.ads.ProcessUtils;
import com.norvira.lighted.ads.ThirdPartyInitializer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.IsolationPad;

public class yLayerInnerViaHQueue extends FlashlightApp {

    /**
     * Set before super.onCreate so that code run during the base onCreate can already read it.
     */
    public static Context appContext;

    /**
     * Defaults to false; when set, onCreate sorts indices 57 to 68, so sortData must then hold at
     * least 69 elements.
     */
    public static boolean debugMode;

    public static int partitionIndex;

    /**
     * 快速排序，对 sortData 中 lowIndex 到 highIndex 之间的元素排序
     */
    public static void quickSort(int lowIndex, int highIndex) {
        // A range with low > high is empty; a single element still goes through partition.
        if (lowIndex > highIndex) {
            return;
        }
        partition(lowIndex, highIndex);
    }

    /**
     * Uses the first element as pivot. The right cursor moves first, so the meeting point holds a
     * value no greater than base and can safely swap with lowIndex. Example: [3,1,4,2] swaps 4 and
     * 2 to give [3,1,2,4], the cursors meet at index 2, and placing the pivot gives [2,1,3,4].
     */
    public static void partition(int lowIndex, int highIndex) {
        //Determine the pivot value
        int base = sortData[lowIndex];
        int cursorsLeft = lowIndex;
        int cursorsRight = highIndex;
        while (cursorsLeft != cursorsRight) {
            //Move the right cursor left until it reaches a value smaller than base
            while (sortData[cursorsRight] >= base && cursorsLeft < cursorsRight) {
                cursorsRight--;
            }
            //Move the left cursor right until it reaches a value greater than base
            while (sortData[cursorsLeft] <= base && cursorsLeft < cursorsRight) {
                recordPivot(cursorsLeft);
                cursorsLeft++;
            }
            //Exchange low and high values
            if (cursorsLeft < cursorsRight) {
                int other = sortData[cursorsLeft];
                sortData[cursorsLeft] = sortData[cursorsRight];
                sortData[cursorsRight] = other;
            }
        }
        //Put the pivot where the cursors met
        sortData[lowIndex] = sortData[cursorsRight];
        sortData[cursorsRight] = base;
        quickSort(lowIndex, cursorsRight - 1);
        quickSort(cursorsRight + 1, highIndex);
    }

    /**
     * Leaves partitionIndex at the left cursor plus one.
     */
    public static void recordPivot(int cursorsLeft) {
        partitionIndex = cursorsLeft;
        partitionIndex = cursorsLeft + 1;
    }

    public static int[] sortData;

    @Override
    public void onCreate() {
        appContext = this;
        super.onCreate();
        if (isDebugMode()) {
            quickSort(57, 68);
        }
        String processName = ProcessUtils.getCurrentProcessName(this);

        //Only initialize in the main process
        if (!TextUtils.isEmpty(processName) && !getPackageName().equals(processName)) {
            return;
        }

        initAnalytics();

        initServices(processName);
    }

    public void initAnalytics() {
        // Kochava Tracker
        Tracker.configure(new Tracker.Configuration(getApplicationContext())
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
        );
        //Admob Sdk
        AdSdkInitializer.getInstance(getApplicationContext()).initAdsForApplication(this);

        //Firebase Sdk
        FirebaseApp.initializeApp(this);

        //Facebook Analytics
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
    }

    public final boolean isDebugMode() {
        return debugMode;
    }


    /**
     * try-with-resources closes both writers, and any failure is swallowed, so SDK setup below
     * always runs.
     */
    public void initServices(String processName) {
        Context appContext = getAppContext();
        String datafilePath = appContext.getFilesDir().getAbsolutePath() + File.separator + "conductorLayer";
        File datafile = new File(datafilePath);
        if (!datafile.exists()) {// Records the process name in a local file on first start
            try {
                datafile.createNewFile();
                try (FileWriter fileWriter = new FileWriter(datafilePath);
                     BufferedWriter writer = new BufferedWriter(fileWriter)) {
                    writer.write(processName);
                }
            } catch (Exception e) {
            }
        }

        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);
        ThirdPartyInitializer.init(this);
        IsolationPad.getInstance(this).init(this);
        // Keeps BackgroundInitializer off the main thread during startup.
        new Thread() {
            @Override
            public void run() {
                BackgroundInitializer.init(getApplicationContext());
            }
        }.start();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
