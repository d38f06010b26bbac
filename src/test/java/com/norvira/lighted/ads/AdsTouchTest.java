/*
 * Robolectric tests of the ad touch handling, run on a bare Application so the app's own startup
 * does not run. setUp clears the ad statics and the events list kept on AppEventsLogger, so each
 * assertion sees only its own test's events. One test clicks inside AudienceNetworkActivity and
 * expects a logged name built from a fixed prefix and the preloader's counter. The other checks
 * that the AdChoices hit test works on raw screen coordinates.
 */
package com.norvira.lighted.ads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.appevents.AppEventsLogger;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsTouchTest {
    @Before
    public void setUp() {
        AdsTestSupport.reset();
        AppEventsLogger.loggedEvents.clear();
    }

    @Test
    public void clickInAudienceNetworksActivityIsLoggedWithTheConfigIdAndCounter() {
        // The tracker is registered before the activity is built, so it is already listening when
        // that activity is created.
        AdLifecycleTracker.register(RuntimeEnvironment.getApplication());
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ((ViewGroup) root.getChildAt(0)).getChildAt(0).performClick();
        // The counter is read after the click, and the logged name must end with that value.
        int counter = AdMostPreloader.getInstance().getCounter();
        assertTrue(AppEventsLogger.loggedEvents.contains("6661_1_" + counter));
    }

    @Test
    public void adChoicesHitTestUsesTheRawScreenCoordinates() {
        Activity activity = AdsTestSupport.activity();
        FrameLayout root = new FrameLayout(activity);
        AdOptionsView options = new AdOptionsView(root.getContext());
        options.setId(R.id.regionfilling_z);
        // A 24×24 icon is placed at (100,200) inside root. Its screen position is read after
        // layout rather than assumed, because the window adds its own offset.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(24, 24);
        params.leftMargin = 100;
        params.topMargin = 200;
        root.addView(options, params);
        activity.setContentView(root);
        // One second of looper time lets the layout pass run, so getLocationOnScreen returns real
        // positions.
        AdsTestSupport.idleFor(1);
        int[] at = new int[2];
        options.getLocationOnScreen(at);

        long now = SystemClock.uptimeMillis();
        MotionEvent onIcon = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0);
        // As the icon itself would see it: local coordinates, the same raw ones.
        onIcon.offsetLocation(-at[0], -at[1]);
        // Local (10,10) lies outside the icon's 100–124 horizontal range within root, so a pass
        // here shows that the raw coordinates are what is tested.
        assertTrue(AdTouchHelper.isTouchOnAdOptions(root, onIcon));
        // Without an offset, raw and local are both (10,10), far from the icon.
        MotionEvent elsewhere = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(AdTouchHelper.isTouchOnAdOptions(root, elsewhere));
    }
}
