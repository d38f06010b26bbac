/*
 * Drives the settings screen. Its four switch rows write boolean flags to AppPreferences, a new
 * settings screen reads them back into its icons, and the torch screen honours them at launch. The
 * rate row opens a RatingDialog whose star view sets the button label from the touch position. Its
 * button closes the dialog and opens the store page for this package.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import com.norvira.lighted.ads.AppPreferences;
import com.norvira.lighted.ads.RatingDialog;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import passtransistorpasstransistor.decorativelamp.incrementcoefficientdueto.ledpseudocolorledpanel.breakinglength.subcircuit.RatingStarView;

/**
 * The settings screen and its rating dialog (job 7).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreSettingsScreenTest {

    @Test
    public void switchesAreSavedAndReadByTheTorchScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ColorLEDPaneleActivity settings = Robolectric.buildActivity(ColorLEDPaneleActivity.class).setup().get();
        // Both icons start selected, matching flags that count as true when unset.
        assertTrue(settings.soundIcon.isSelected());
        assertTrue(settings.launchIcon.isSelected());

        settings.findViewById(R.id.averageillumina).performClick();
        settings.findViewById(R.id.andscapelightla).performClick();
        settings.findViewById(R.id.ustproofluminai).performClick();
        settings.findViewById(R.id.havy_waterjetla).performClick();
        // Reading with a default of true means only a stored false makes these asserts pass.
        AppPreferences prefs = AppPreferences.getInstance(app);
        assertFalse(prefs.getBoolean("flag_sound_off", true));
        assertFalse(prefs.getBoolean("flag_back_light_off", true));
        assertFalse(prefs.getBoolean("flag_led_or_screen", true));
        assertFalse(prefs.getBoolean("flag_launch_off", true));
        // The icon reflects the new value on the same screen, without a restart.
        assertFalse(settings.launchIcon.isSelected());

        // A freshly built screen picks up the saved flags, so the state lives in preferences
        // rather than in the first activity.
        ColorLEDPaneleActivity again = Robolectric.buildActivity(ColorLEDPaneleActivity.class).setup().get();
        assertFalse(again.soundIcon.isSelected());
        assertFalse(again.backlightIcon.isSelected());
        assertFalse(again.launchIcon.isSelected());

        // With launch turned off, the torch screen starts with neither the white screen panel nor
        // the torch, even though flag_led_or_screen also chose the screen.
        stBucketCapacitActivity torch = Robolectric.buildActivity(stBucketCapacitActivity.class).setup().get();
        assertEquals(android.view.View.GONE, torch.whitePanel.getVisibility());
        assertFalse(torch.torchButton.isSelected());
    }

    @Test
    public void rateRowOpensDialogWhoseStarsAndButtonWork() {
        ColorLEDPaneleActivity settings = Robolectric.buildActivity(ColorLEDPaneleActivity.class).setup().get();
        settings.findViewById(R.id.board_j).performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        RatingStarView stars = dialog.findViewById(R.id.sualangle_forwo);
        // The star view is laid out 500 pixels wide by hand so that touch x-positions map to star
        // counts.
        stars.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // A press at x 250, the middle of the 500-pixel width, selects 3 stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 250, 50, 0));
        Button rate = dialog.findViewById(R.id.nteriorreflecte);
        assertEquals("RATE 3 STARS", rate.getText().toString());
        // Releasing at x 10 drops the rating to 1 star, and the label switches to the singular.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 50, 0));
        assertEquals("RATE 1 STAR", rate.getText().toString());

        rate.performClick();
        assertFalse(dialog.isShowing());
        // The store intent targets the store app's package and a market URI built from this app's
        // package name.
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());
    }
}
