/*
 * Exercises the manifest's Application and the launcher torch screen against a Robolectric camera
 * whose torch state can be read back. setUp registers camera "0" with a flash and clears the
 * FlashlightController singleton. Each test then sets preferences and the camera permission before
 * launching the screen, and idles the main looper so posted work runs. The checks cover torch
 * state, button selection, SOS blinking on the looper clock, panels and back handling, the
 * permission flow with its dialog and result codes, and the torch going off in the background.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.facebook.ads.AudienceNetworkAds;
import com.norvira.lighted.ads.AppPreferences;
import com.norvira.lighted.ads.EventLogger;
import com.norvira.lighted.ads.FlashlightApp;
import com.norvira.lighted.ads.FlashlightController;
import com.norvira.lighted.ads.HandlerUtil;
import com.norvira.lighted.ads.PermutationDialog;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.IsolationPad;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Application from the manifest and the launcher torch screen (jobs 1 to 6).
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTorchScreenTest {

    private Application app;
    private CameraManager cameras;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera 0 is registered with a flash unit and its torch off, giving every test the same
        // starting state.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        cameras.setTorchMode("0", false);
        // The controller is a process-wide singleton that outlives each test, so its cached camera
        // manager and its mode are cleared here.
        FlashlightController.getInstance().cameraManager = null;
        FlashlightController.getInstance().mode = FlashlightController.mode_normal;
    }

    private stBucketCapacitActivity launch(boolean granted) {
        if (granted) {
            // The permission is set before the activity is built, so the screen sees it during
            // setup.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
        stBucketCapacitActivity activity = Robolectric.buildActivity(stBucketCapacitActivity.class).setup().get();
        // Work posted during setup runs here, so the torch state is settled when the test looks.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean torch() throws Exception {
        // The shadow camera manager reports the last torch mode set for camera 0.
        return shadowOf(cameras).getTorchMode("0");
    }

    @Test
    public void appStartRunsInitInMainProcess() throws Exception {
        // The manifest's application is this class, and all the static accessors return the same
        // instance.
        assertTrue(app instanceof yLayerInnerViaHQueue);
        assertSame(app, yLayerInnerViaHQueue.getAppContext());
        assertSame(app, FlashlightApp.getInstance());
        assertSame(app, AppContextHolder.getContext());
        assertSame(app, App.getAppContext());
        // Startup writes a file named conductorLayer into the files directory, and its content is
        // the package name.
        File marker = new File(app.getFilesDir(), "conductorLayer");
        assertTrue(marker.exists());
        assertEquals(app.getPackageName(), new String(Files.readAllBytes(marker.toPath())));
        // Startup also initializes the ads SDK, IsolationPad and the analytics instance.
        assertTrue(AudienceNetworkAds.isInitialized(app));
        assertTrue(IsolationPad.getInstance(app).initialized);
        assertNotNull(EventLogger.firebaseAnalytics);
    }

    @Test
    public void launchTurnsTorchOnAndButtonTogglesIt() throws Exception {
        stBucketCapacitActivity activity = launch(true);
        // With default preferences the torch comes on at launch, and both the torch button and the
        // pull-up icon show it.
        assertTrue(torch());
        assertTrue(activity.torchButton.isSelected());
        assertTrue(activity.pullUpIcon.isSelected());

        // The looper is idled after each press before the camera state is checked.
        activity.findViewById(R.id.copolymer).performClick();
        idle();
        assertFalse(torch());
        assertFalse(activity.torchButton.isSelected());
        assertFalse(activity.pullUpIcon.isSelected());

        activity.findViewById(R.id.copolymer).performClick();
        idle();
        assertTrue(torch());
        assertTrue(activity.torchButton.isSelected());
    }

    @Test
    public void launchPreferencesPickLedScreenOrNothing() throws Exception {
        // Setting flag_led_or_screen to false makes launch show the white screen panel instead of
        // the camera torch.
        AppPreferences.getInstance(app).putBoolean("flag_led_or_screen", false);
        stBucketCapacitActivity activity = launch(true);
        assertFalse(torch());
        assertEquals(View.VISIBLE, activity.whitePanel.getVisibility());

        // flag_led_or_screen is still false here; adding flag_launch_off false leaves both the
        // torch and the panel off.
        AppPreferences.getInstance(app).putBoolean("flag_launch_off", false);
        activity = launch(true);
        assertFalse(torch());
        assertEquals(View.GONE, activity.whitePanel.getVisibility());
        assertFalse(activity.torchButton.isSelected());
    }

    @Test
    public void sosButtonBlinksAndStops() throws Exception {
        AppPreferences.getInstance(app).putBoolean("flag_launch_off", false);
        stBucketCapacitActivity activity = launch(true);
        // SOS counts as torch on at once, while the camera torch follows a timed pattern on the
        // looper clock.
        activity.findViewById(R.id.core_bareboard).performClick();
        assertEquals(FlashlightController.mode_sos, FlashlightController.getInstance().mode);
        assertTrue(activity.isTorchOn());
        // After 1000 ms the flash is on, 400 ms later it is off, and 400 ms after that it is on
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(torch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(torch());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(torch());

        // A second press returns to normal mode and turns the torch off; idling 10 more seconds
        // shows no blink is still queued.
        activity.findViewById(R.id.core_bareboard).performClick();
        idle();
        assertEquals(FlashlightController.mode_normal, FlashlightController.getInstance().mode);
        assertFalse(torch());
        assertFalse(activity.isTorchOn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
        assertFalse(torch());
    }

    @Test
    public void sosStoppedByModeStopsRestarting() {
        FlashlightController controller = FlashlightController.getInstance();
        controller.switchToSos();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Stopping SOS while a blink cycle is queued must also drop that cycle's restart, even
        // after 20 s of looper time.
        controller.stopSos();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // 104 is the controller's SOS restart message.
        assertFalse(HandlerUtil.handler.hasMessages(104));
    }

    @Test
    public void torchOnIsNotReportedWhenTheCameraFails() {
        List<String> heard = new ArrayList<>();
        FlashlightController.getInstance().setListener(new FlashlightController.FlashListener() {
            @Override
            public void onTorchOn() {
                heard.add("on");
            }

            @Override
            public void onTorchOff() {
                heard.add("off");
            }
        });
        // With the camera gone, both the forced and the normal turn-on fail, and the listener must
        // hear neither on nor off.
        shadowOf(cameras).removeCamera("0");
        FlashlightController.getInstance().turnOnTorchForced();
        FlashlightController.getInstance().turnOnTorch();
        assertTrue(heard.isEmpty());
    }

    @Test
    public void panelsOpenAndBackClosesOnePerPress() {
        AppPreferences.getInstance(app).putBoolean("flag_launch_off", false);
        stBucketCapacitActivity activity = launch(true);
        // The window brightness is saved so the test can check that it comes back after the panels
        // close.
        float brightness = activity.getWindow().getAttributes().screenBrightness;

        activity.findViewById(R.id.startingtime).performClick();
        assertEquals(View.VISIBLE, activity.whitePanel.getVisibility());
        // Opening the white panel forces full window brightness.
        assertEquals(1.0f, activity.getWindow().getAttributes().screenBrightness, 0f);
        activity.findViewById(R.id.at_landgridarra).performClick();
        assertEquals(View.VISIBLE, activity.redBluePanel.getVisibility());
        // The red-blue panel shows indicatorOne briefly, and it is hidden again within 100 ms.
        assertEquals(View.VISIBLE, activity.indicatorOne.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, activity.indicatorOne.getVisibility());

        // Back closes the most recent panel first; the red-blue panel stays until the next press.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.whitePanel.getVisibility());
        assertEquals(View.VISIBLE, activity.redBluePanel.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.redBluePanel.getVisibility());
        // With both panels closed, brightness is back to its value from before the white panel
        // opened.
        assertEquals(brightness, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertFalse(activity.isFinishing());
        // Only the third press, with no panel left open, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedCameraPermissionPromptsThenResumes() throws Exception {
        stBucketCapacitActivity activity = launch(false);
        // Launching without the permission requests it with request code 100.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] camera = {Manifest.permission.CAMERA};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // A first denial shows no dialog; only a second denial opens the PermutationDialog.
        activity.onRequestPermissionsResult(100, camera, denied);
        assertNull(ShadowDialog.getLatestDialog());
        activity.onRequestPermissionsResult(100, camera, denied);
        PermutationDialog dialog = (PermutationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button closes it and opens this app's details settings page, started for a
        // result.
        dialog.findViewById(R.id.referencesurfac).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // A grant under code 100 turns the torch on, and a grant under code 300 starts SOS.
        activity.onRequestPermissionsResult(100, camera, granted);
        idle();
        assertTrue(torch());
        activity.onRequestPermissionsResult(300, camera, granted);
        assertEquals(FlashlightController.mode_sos, FlashlightController.getInstance().mode);
        // Returning from code 300 drops back to normal mode, and returning from code 200 turns the
        // torch on again.
        activity.onActivityResult(300, 0, null);
        idle();
        assertEquals(FlashlightController.mode_normal, FlashlightController.getInstance().mode);
        activity.onActivityResult(200, 0, null);
        idle();
        assertTrue(torch());
    }

    @Test
    public void torchGoesOffInBackgroundWhenBackLightOff() throws Exception {
        // With flag_back_light_off false, the torch must go off once the app leaves the
        // foreground.
        AppPreferences.getInstance(app).putBoolean("flag_back_light_off", false);
        ActivityController<stBucketCapacitActivity> controller =
                Robolectric.buildActivity(stBucketCapacitActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.setup();
        idle();
        assertTrue(torch());
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo background =
                new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[]{app.getPackageName()});
        // A cached-importance process entry for this package makes the app look backgrounded to
        // ActivityManager.
        background.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(java.util.Collections.singletonList(background));
        // Pausing and stopping the screen while backgrounded turns the torch off once the looper
        // runs.
        controller.pause().stop();
        idle();
        assertFalse(torch());
    }
}
