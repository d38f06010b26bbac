/*
 * Runs a flashlight screen that drives the camera LED and SOS flashing through
 * FlashlightController, and also offers a full-brightness white panel, a blinking red/blue panel
 * and a discharge panel. Every LED path on API 23+ first checks the camera permission. Request
 * codes 100, 200 and 300 record which action to resume once permission is granted, either in
 * onRequestPermissionsResult or after the user returns from the settings screen in
 * onActivityResult. The selected state of torchButton, pullUpIcon and statusText mirrors the
 * light, and isTorchOn reads it back from statusText. A random roll decides whether an
 * interstitial ad loads, and GoogleTracker logs each event.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import adesive.busbar.cosinecorrection.event.InterconnectionActivity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;
import com.norvira.lighted.ads.ActivityPermissionHelper;
import com.norvira.lighted.ads.Ad;
import com.norvira.lighted.ads.AdSdkInitializer;
import com.norvira.lighted.ads.AppPreferences;
import com.norvira.lighted.ads.ArraySorter;
import com.norvira.lighted.ads.ContextPermissionHelper;
import com.norvira.lighted.ads.FlashlightController;
import com.norvira.lighted.ads.GoogleTracker;
import com.norvira.lighted.ads.InterstitialAdController;
import com.norvira.lighted.ads.InterstitialAdListener;
import com.norvira.lighted.ads.PermutationDialog;
import com.norvira.lighted.ads.ShortestPathSolver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class stBucketCapacitActivity extends InterconnectionActivity implements View.OnClickListener {

    /**
     * Read only by isBypassEnabled; when true, toggleTorch runs the static permutation search
     * through main(null) before toggling. It starts out false.
     */
    public static boolean bypassPermissions = false;

    /**
     * Search state shared by place, search and checkMagicSquare: usedFlags marks which of the nine
     * positions are taken, and placement maps each value 0..8 to its position plus one. Both
     * arrays must hold at least nine entries before search runs.
     */
    public static int solutionCount = 0;
    public static int[] usedFlags;
    public static int[] placement;

    /**
     * The Led flash button.
     */
    public ImageButton torchButton;

    public View whitePanel;
    public View spareView;
    public View modeButton;
    public View indicatorOne;
    public View indicatorTwo;

    public FrameLayout redBluePanel;
    public TextView statusText;
    public ImageView pullUpIcon;
    public LinearLayout dischargePanel;

    /**
     * Tick counter for the red/blue blink loop, cycled up to 6 by cycleIndicators; odd values show
     * the active indicator.
     */
    public int mode = 1;
    /**
     * The first call to showWhiteLight or setTorch(true), usually the launch one, clears this
     * instead of rolling for an ad and logging an event. Both methods share the one flag.
     */
    public boolean firstLaunch = true;
    public String[] requiredPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Chooses which indicator blinks; cycleIndicators flips it each time mode reaches 6.
     */
    public boolean blinkPhase = true;
    /**
     * showSettingsPrompt shows its dialog only when this is false, and onRequestPermissionsResult
     * clears it only after that prompt call, so the first denial never opens the dialog.
     */
    public boolean permissionDenied = true;
    /**
     * rollRandomChance compares floor(random*100), a value from 0 to 99, with this using <=, so 31
     * of the 100 outcomes pass.
     */
    public int adChancePercent = 30;

    /**
     * Built in setupViews; screenBrightness is saved there so that onBackPressed can restore it
     * when a panel closes.
     */
    public SoundPool soundPool;
    public float screenBrightness;
    /**
     * FlashlightController calls these methods. onTorchOn marks the buttons selected on the UI
     * thread and clears statusText's selected state, and onTorchOff does the same through
     * refreshButtons(false).
     */
    public FlashlightController.FlashListener listener = new FlashlightController.FlashListener() {
        @Override
        public void onTorchOff() {
            handleTorchOff();
        }

        @Override
        public void onTorchOn() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    torchButton.setSelected(true);
                    pullUpIcon.setSelected(true);

                    setLightOn(false);

                }
            });
        }

        public void handleTorchOff() {
            refreshButtons(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.eshuntreactor_l;
    }

    /**
     * bindStatusViews must run before bindViews, because bindViews sets the typeface on
     * statusText.
     */
    @Override
    public void initView() {
        super.initView();
        torchButton = findViewById(R.id.copolymer);
        bindStatusViews();
        spareView = findViewById(R.id.maximumpermissa);
        modeButton = findViewById(R.id.m_fromh);
        indicatorOne = findViewById(R.id.key_colorimetry);
        indicatorTwo = findViewById(R.id.odofutilization);

        bindViews();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // API 23+ uses the builder; older releases fall back to the constructor with 4 streams on
        // the music stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        } else {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
        }
        // The later play calls pass sound ID 1, which relies on this being the first sample loaded
        // into the pool.
        soundPool.load(stBucketCapacitActivity.this, R.raw.reewheeldiode_n, 1);
        screenBrightness = ShortestPathSolver.getScreenBrightness(stBucketCapacitActivity.this);

        // Runs after the pool is built, because the launch light paths play the click sound.
        loadLaunchMode();
    }

    @Override
    public void loadData() {
        super.loadData();
        torchButton.setOnClickListener(this);
        findViewById(R.id.logiccircuit_fl).setOnClickListener(this);
        bindClickListeners();
        bindRedBlueClick();


        // Registers listener so the controller's on/off callbacks keep the buttons in sync.
        FlashlightController.getInstance().setListener(listener);
    }

    /**
     * Closes only the topmost visible panel, checking discharge, then white, then red/blue, and
     * restores the saved brightness. Default back handling runs only when none of them is visible.
     */
    @Override
    public void onBackPressed() {
        if (dischargePanel.getVisibility() == View.VISIBLE) {
            dischargePanel.setVisibility(View.GONE);
            //Restore the screen brightness
            ShortestPathSolver.setScreenBrightness(stBucketCapacitActivity.this, screenBrightness);
            return;
        }
        if (whitePanel.getVisibility() == View.VISIBLE) {
            whitePanel.setVisibility(View.GONE);
            //Restore the screen brightness
            ShortestPathSolver.setScreenBrightness(stBucketCapacitActivity.this, screenBrightness);
            return;
        }
        if (redBluePanel.getVisibility() == View.VISIBLE) {
            redBluePanel.setVisibility(View.GONE);
            // Resetting mode and blinkPhase makes the next open start a fresh blink sequence; the
            // pending cycleIndicators tick stops itself because the panel is now GONE.
            mode = 0;
            blinkPhase = true;
            ShortestPathSolver.setScreenBrightness(stBucketCapacitActivity.this, screenBrightness);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Routes the five registered views; any other view sent here runs the quick sort demo.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logiccircuit_fl:
                startActivity(new Intent(stBucketCapacitActivity.this, ColorLEDPaneleActivity.class));
                trackEvent("click_setting_button", "001");
                break;
            case R.id.copolymer:
                setTorchRequested(!torchButton.isSelected());
                break;
            case R.id.core_bareboard:
                // This button toggles SOS. On API 23+ without permission it requests with code
                // 300, so that a grant resumes the toggle.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasCameraPermission()) {
                        toggleTorchAfterPermission();
                    } else {
                        requestPermissionsWithCode(300);
                    }
                } else {
                    toggleTorchAfterPermission();
                }
                break;
            case R.id.startingtime:
                showWhiteLight();
                break;
            case R.id.at_landgridarra:
                showRedBluePanel();
                break;
            default:
                runQuickSortDemo();
                break;
        }
    }

    /**
     * Request torch on.
     */
    public final void requestTorchOn() {
        setTorchRequested(true);
    }

    /**
     * Load launch mode.
     */
    public void loadLaunchMode() {
        // Both preferences default to true, so with nothing saved the launch path turns on the
        // LED.
        boolean ledMode = AppPreferences.getInstance(this).getBoolean("flag_led_or_screen", true);
        if (AppPreferences.getInstance(this).getBoolean("flag_launch_off", true)) {
            applyLaunchMode(ledMode);
        }
    }

    /**
     * Turns on the LED or the white screen light at launch.
     *
     * @param ledMode whether the LED is used instead of the screen
     */
    public void applyLaunchMode(boolean ledMode) {
        // On API 23+ the LED path goes through requestCameraPermission; older releases have no
        // runtime permission and turn the torch on directly.
        if (ledMode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestCameraPermission();
            } else {
                requestTorchOn();
            }
        } else {
            showWhiteLightAtLaunch();
        }
    }

    /**
     * Show white light.
     */
    public final void showWhiteLight() {
        // Forces full brightness before showing the panel; back navigation restores
        // screenBrightness.
        ShortestPathSolver.setScreenBrightness(stBucketCapacitActivity.this, 1.0f);
        whitePanel.setVisibility(View.VISIBLE);
        if (firstLaunch) {
            firstLaunch = false;
        } else {
            if (rollRandomChance()) {
                showAdIfRolled();
            }
            trackEvent("open_white", "012");
        }
    }

    /**
     * Shows the white screen light.
     */
    public void showWhiteLightAtLaunch() {
        showWhiteLight();
    }

    /**
     * Show red blue panel.
     */
    public final void showRedBluePanel() {
        // Calling cycleIndicators here starts its self-rescheduling 100 ms loop, which runs while
        // the panel stays visible.
        ShortestPathSolver.setScreenBrightness(stBucketCapacitActivity.this, 1.0f);
        redBluePanel.setVisibility(View.VISIBLE);
        cycleIndicators();
        trackEvent("open_red_blue", "013");
    }

    /**
     * Run quick sort demo.
     */
    public final void runQuickSortDemo() {
        // Sorts the resource array in place with ArraySorter; the result is not kept.
        int[] quickSortData = getResources().getIntArray(R.array.data_quick_sort);
        ArraySorter.sort(quickSortData);
    }

    /**
     * Request camera permission.
     */
    public void requestCameraPermission() {
        // Code 100 makes a later grant call setTorchRequested(true), which checks the permission
        // again before lighting.
        if (hasCameraPermission()) {
            requestTorchOn();
        } else {
            requestPermissionsWithCode(100);
        }
    }

    /**
     * Show ad if rolled.
     */
    public final void showAdIfRolled() {
        showInterstitialAd();
    }

    /**
     * Request permissions with code.
     *
     * @param code the code
     */
    public final void requestPermissionsWithCode(int code) {
        requestPermissionsFor(code);
    }

    /**
     * Request permissions for.
     *
     * @param code the code
     */
    public void requestPermissionsFor(int code) {
        // Always requests the whole requiredPermissions array, whatever the code.
        ActivityPermissionHelper.requestPermissions(this, requiredPermissions, code);
    }

    /**
     * Sets torch requested.
     *
     * @param flagTorch the flag torch
     */
    public final void setTorchRequested(boolean flagTorch) {
        applyTorchPermission(flagTorch);
    }

    /**
     * Toggle torch after permission.
     */
    public final void toggleTorchAfterPermission() {
        toggleTorch();
    }

    /**
     * Toggle torch.
     */
    public void toggleTorch() {
        // The current state comes from isTorchOn, that is statusText's selection, not from the
        // controller. When on it forces the LED off; otherwise it switches to SOS, may show an ad
        // and logs the event.
        if(isBypassEnabled()){
        	main(null);
        }
        if (AppPreferences.getInstance(this).getBoolean("flag_sound_off", true)) {
            soundPool.play(1, 1, 1, 0, 0, 1);
        }

        boolean torchOn = isTorchOn();
        if (torchOn) {
            FlashlightController.getInstance().turnOffTorchForced();
        } else {
            startSos();
            if (rollRandomChance()) {
                showAdIfRolled();
            }
            trackEvent("open_sos", "009");
        }

        // The new state is mirrored on all three views; statusText is set both directly and again
        // through the posted runnable.
        torchButton.setSelected(!torchOn);

        final boolean selected = !torchOn;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusText != null) {
                    statusText.setSelected(selected);
                }
            }
        });

        pullUpIcon.setSelected(!torchOn);

        statusText.setSelected(!torchOn);

    }

    /**
     * Called when the activity is destroyed.
     */
    public void onDestroy() {
        // Releases the camera and the sound pool before the base teardown, which runs inside
        // writeDataFile; removing that call would skip super.onDestroy.
        FlashlightController.getInstance().releaseIfOpen();
        soundPool.release();
        trackEvent("exit", "014");
        writeDataFile(yLayerInnerViaHQueue.getAppContext().getFilesDir());
    }

    /**
     * Write datafile, then finish the activity's destruction.
     *
     * @param file the file
     */
    public void writeDataFile(File file) {
        // Creates a marker file in the app files directory only when it is absent, writing fixed
        // text into it. Exceptions are swallowed so destruction always carries on to
        // super.onDestroy.
        String datafilePath = file.getAbsolutePath() + File.separator + "eSpectralDistri";
        File datafile = new File(datafilePath);
        if (!datafile.exists()) {//Creates a local flag file if it is missing
            try {
                datafile.createNewFile();
                BufferedWriter writer = new BufferedWriter(new FileWriter(datafilePath));
                writer.write("nufacturingDocu");
                writer.close();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    /**
     * Restore indicators.
     */
    public void restoreIndicators() {
        // Second half of the blink: indicatorOne is hidden and indicatorTwo follows the parity of
        // mode.
        indicatorOne.setVisibility(View.GONE);
        if ((mode & 1) != 0) {
            indicatorTwo.setVisibility(View.VISIBLE);
        } else {
            indicatorTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Cycle indicators.
     */
    public final void cycleIndicators() {
        // Reschedules itself every 100 ms and stops once the panel is GONE. Trace on first open
        // with mode 1 and blinkPhase true: ticks 1, 3 and 5 show indicatorOne and 2, 4 and 6 hide
        // it. At 6 mode resets to 0 and the phase flips, and the increment makes it 1, so
        // indicatorTwo then blinks for six ticks.
        if (redBluePanel.getVisibility() == View.GONE) {
            return;
        }

        if (blinkPhase) {
            indicatorTwo.setVisibility(View.GONE);
            if ((mode & 1) != 0) {
                indicatorOne.setVisibility(View.VISIBLE);
            } else {
                indicatorOne.setVisibility(View.GONE);
            }
        } else {
            restoreIndicators();
        }

        if (mode == 6) {
            mode = 0;
            blinkPhase = !blinkPhase;
        }

        redBluePanel.postDelayed(new Runnable() {
            @Override
            public void run() {
                cycleIndicators();
            }
        }, 100);

        // Incrementing after postDelayed is fine, because the posted runnable runs only on a later
        // tick.
        mode++;

    }

    /**
     * Apply torch permission.
     *
     * @param flagTorch the flag torch
     */
    public void applyTorchPermission(boolean flagTorch) {
        // Turning off never needs permission. Turning on without permission on API 23+ requests
        // with code 200, so that a grant calls setTorch(true).
        if (flagTorch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasCameraPermission()) {
                    setTorch(true);
                } else {
                    requestPermissionsWithCode(200);
                }
            } else {
                setTorch(true);
            }
        } else {
            setTorch(false);
        }
    }

    /**
     * Set torch.
     *
     * @param flagTorch the flag torch
     */
    public final void setTorch(boolean flagTorch) {
        // Updates the views and plays the click before touching the controller. On the first
        // launch an on request returns early, leaving the selection already set at the top.
        torchButton.setSelected(flagTorch);
        pullUpIcon.setSelected(flagTorch);

        playSoundIfEnabled(AppPreferences.getInstance(this).getBoolean("flag_sound_off", true));
        // When the controller is in SOS mode, the flash is turned off and the method returns,
        // whatever was requested.
        if (FlashlightController.getInstance().mode == FlashlightController.mode_sos) {
            FlashlightController.getInstance().turnOffTorchForced();
            setLightOn(false);
            return;
        }

        if (flagTorch) {
            FlashlightController.getInstance().turnOnTorchForced();
            if (firstLaunch) {//first start
                firstLaunch = false;
                return;
            } else {
                if (rollRandomChance()) {
                    showAdIfRolled();
                }
                trackEvent("open_flash_light", "010");
            }
        } else {
            FlashlightController.getInstance().turnOffTorchForced();
            setLightOn(false);
        }

        torchButton.setSelected(flagTorch);

    }

    /**
     * Updates light on/off status and the button overlay.
     */
    public void updateButtons(boolean on) {
        // Posts to the UI thread so the controller listener can call it. The status text is
        // cleared whatever the value of on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                torchButton.setSelected(on);
                pullUpIcon.setSelected(on);

                setLightOn(false);
            }
        });
    }

    /**
     * Refreshes the torch buttons.
     *
     * @param on the flag torch
     */
    public final void refreshButtons(boolean on) {
        updateButtons(on);
    }

    /**
     * Play sound if enabled.
     *
     * @param enabled the enabled
     */
    public void playSoundIfEnabled(boolean enabled) {
        if (enabled) {
            soundPool.play(1, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Sets the selected state of the status text on the UI thread.
     */
    public void setStatusSelected(final boolean value) {
        // Posts to the UI thread and skips the update when statusText is not bound yet.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (statusText != null) {
                    statusText.setSelected(value);
                }
            }
        });
    }

    /**
     * Set.
     *
     * @param on the flag torch
     */
    public final void setLightOn(boolean on) {
        setStatusSelected(on);
    }

    public void bindClickListeners() {
        findViewById(R.id.core_bareboard).setOnClickListener(this);
        findViewById(R.id.startingtime).setOnClickListener(this);
    }

    public void bindRedBlueClick() {
        findViewById(R.id.at_landgridarra).setOnClickListener(this);
    }

    public void bindStatusViews() {
        statusText = findViewById(R.id.henry);
        pullUpIcon = findViewById(R.id.pullup_i);
    }

    public void bindViews() {
        whitePanel = findViewById(R.id.shuntcapacito_view);
        redBluePanel = findViewById(R.id.xt_polyesterres_layout);
        dischargePanel = findViewById(R.id.dischargelamp_layout);
        statusText.setTypeface(Typeface.DEFAULT_BOLD);

        AdSdkInitializer.getInstance(this).initAdsForActivity(this);
    }

    /**
     * Starts the SOS flashing.
     */
    public void startSos() {
        FlashlightController.getInstance().switchToSos();
    }

    /**
     * Roll random chance boolean.
     *
     * @return the boolean
     */
    public boolean rollRandomChance() {
        // Example: a roll of 0.305 gives 30, which passes, while 0.31 gives 31, which fails.
        double roll = Math.random();
        return (int) (roll * 100) <= adChancePercent;
    }

    /**
     * Track event.
     *
     * @param contentType the content type
     * @param id          the id
     */
    public final void trackEvent(String contentType, String id) {
        // Builds the two parameters by prefixing, so ("exit", "014") sends
        // "Param_Light_Content:exit" and "Param_Light_Type_014".
        GoogleTracker.logEvent(this, "",
                String.format("%s%s", "Param_Light_Content:", contentType),
                String.format("%s%s", "Param_Light_Type_", id));
    }

    /**
     * Is torch on boolean.
     *
     * @return the boolean
     */
    public final boolean isTorchOn() {
        // A null statusText, before the views are bound, counts as off.
        return statusText != null && statusText.isSelected();
    }

    /**
     * Handle activity result.
     *
     * @param requestCode the request code
     */
    public void handleActivityResult(int requestCode) {
        // Runs after the settings screen opened by showSettingsPrompt returns and resumes the
        // action only if permission is now held. Code 100 is not resumed here.
        if (requestCode == 200) {
            if (hasCameraPermission()) {
                setTorch(true);
            }
        } else if (requestCode == 300) {
            if (hasCameraPermission()) {
                toggleTorchAfterPermission();
            }
        }
    }

    /**
     * Has camera permission boolean.
     *
     * @return the boolean
     */
    public final boolean hasCameraPermission() {
        // Returns false as soon as any required permission is denied; an empty array would count
        // as granted.
        for (String permission : requiredPermissions) {
            if (ContextPermissionHelper.checkPermission(this, permission) == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleActivityResult(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request brings empty arrays and counts as cancelled.
        if (grantResults.length == 0) {
            return;
        }
        // A single denial fails the whole request.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                allGranted = false;
                break;
            }
        }
        if (!allGranted) {
            //The user has disabled the camera permission, no request popping up anymore.
            boolean showRational = false;
            for (String permission : permissions) {
                // The flag becomes true at the first permission for which no rationale should be
                // shown, and the loop stops there.
                showRational |= !ActivityPermissionHelper.shouldShowRationale(this, permission);
                if (showRational)
                    break;
            }
            showSettingsPrompt(showRational, requestCode);
            permissionDenied = false;
        } else {
            // The request code picks which pending action resumes: 100 re-enters
            // setTorchRequested, 200 lights the torch, and 300 toggles SOS.
            if (requestCode == 100) {
                setTorchRequested(true);
            } else if (requestCode == 200) {
                setTorch(true);
            } else if (requestCode == 300) {
                toggleTorchAfterPermission();
            }
        }
    }

    /**
     * On dismiss the dialog opens this package's app details settings page with the same request
     * code, so that onActivityResult can resume the action. A missing settings activity is
     * ignored.
     */
    public void showSettingsPrompt(boolean showRational, final int requestCode) {
        //If the user rejects permission again, prompt the user to set the permission
        final String packageName = "com.superstar.flashlight.flashlight.night.brightest.brighttorch";
        if (showRational && !permissionDenied) {
            PermutationDialog dialog = new PermutationDialog(this);
            dialog.setListener(new PermutationDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", packageName, null));
                    try {
                        startActivityForResult(intent, requestCode);
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Creates a new controller on each call and shows the ad as soon as it loads; a failed load
     * does nothing.
     */
    public void showInterstitialAd() {
        InterstitialAdController interAdController = new InterstitialAdController(this);
        interAdController.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                if (ad != null) {
                    ad.show();
                }
            }

            @Override
            public void onAdFailed() {

            }
        });

        interAdController.loadAd();
    }


    public final boolean isBypassEnabled() {
        return bypassPermissions;
    }
    
    /**
     * Backtracking step: it places value at position index if that position is free, recurses for
     * the next value, then frees the position so the other loop iterations can use it.
     */
    public static void place(int index, int value) {
        if (usedFlags[index] != 0) {
            return;
        }
        usedFlags[index] = 1;
        placement[value] = index + 1;
        search(value + 1);
        usedFlags[index] = 0;
    }

    /**
     * Counts the current arrangement when the three four-entry sums, built from the placement
     * slots listed, are all equal.
     */
    public static void checkMagicSquare() {
        int leftDiagonal = placement[0] + placement[1] + placement[3] + placement[5];
        int rightDiagonal = placement[0] + placement[2] + placement[4] + placement[8];
        int lastColumn = placement[5] + placement[6] + placement[7] + placement[8];
        if (leftDiagonal == rightDiagonal && leftDiagonal == lastColumn) {
            solutionCount++;
        }
    }

    /**
     * Tries each of the nine positions for value i; at i == 9 every value is placed, so all 9! =
     * 362880 arrangements get checked.
     */
    public static void search(int i) {
        if (i == 9) {
            checkMagicSquare();
            return;
        }
        for (int index = 0; index < 9; index++) {
            place(index, i);
        }
    }

    public static void solveAndPrint() {
        search(0);
        // Prints the count divided by 6 using integer division, so a count of 13 would print 2.
        System.out.println(solutionCount / 6);
    }

    public static void main(String[] args) {
        solveAndPrint();
    }
}
