/*
 * Setup runs through overridden hooks of InterconnectionActivity: initView looks up the views,
 * setupViews restores sound, backlight and launch state from AppPreferences, and loadData attaches
 * this activity as click listener. setupViews uses the views found in initView, so the base class
 * must call initView first. onClick dispatches by view id to toggles that flip an icon's selected
 * state, store the new value and log it through logEvent. The launch toggle also enables or
 * disables the LED and screen rows, and the LED-or-screen choice decides which drawable each icon
 * shows. When the static launchFlag is set, each click first runs the triangle path search.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import adesive.busbar.cosinecorrection.event.InterconnectionActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;
import com.norvira.lighted.ads.AppPreferences;
import com.norvira.lighted.ads.BubbleSorter;
import com.norvira.lighted.ads.GoogleTracker;
import com.norvira.lighted.ads.InsertionSorter;
import com.norvira.lighted.ads.RatingDialog;
import com.norvira.lighted.ads.SelectionSorter;

/**
 * Settings screen for sound, backlight, launch behaviour and LED-or-screen light; each toggle is
 * written to AppPreferences and most are logged.
 */
public class ColorLEDPaneleActivity extends InterconnectionActivity implements View.OnClickListener {
    public static boolean launchFlag;
    public ImageView screenIcon;

    /**
     * firstRun keeps the first updateSound call, the one made from setupViews, from logging
     * open_sound; any call clears it.
     */
    public boolean firstRun = true;
    public TextView lightText;
    public TextView angleText;

    /**
     * grid holds the triangle row by row and rowCount is its number of rows; starting from the
     * top, row x needs x + 1 entries for maxPathSum to read.
     */
    public static int[][] grid;
    public static int rowCount;

    // Largest sum along a downward path through the triangle stored in grid.
    public static int maxPathSum(int x, int y) {
        // The last row (x == rowCount - 1) is the base case; above it each cell adds the larger
        // result of its children y and y + 1. Rows [1],[2,3] give 1 + 3 = 4. Results are not
        // cached, so the calls double with each row.
        if (x == rowCount - 1) {
            return grid[x][y];
        }
        int r1 = maxPathSum(x + 1, y);
        int r2 = maxPathSum(x + 1, y + 1);
        if (r1 > r2) {
            return grid[x][y] + r1;
        } else {
            return grid[x][y] + r2;
        }
    }

    public void runMaxPathSum(){
        maxPathSum(rowCount, rowCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.compactfluores;
    }



    @Override
    public void setupViews() {
        super.setupViews();

        // Both flags default to true when never stored, so a first launch shows the sound and
        // backlight icons selected.
        boolean soundOff = AppPreferences.getInstance(this).getBoolean("flag_sound_off", true);
        // updateSound also writes the value back and, because firstRun is still true here, logs
        // nothing.
        updateSound(soundOff);

        boolean isBacklightOff = AppPreferences.getInstance(this).getBoolean("flag_back_light_off", true);
        backlightIcon.setSelected(isBacklightOff);

        restoreState();

    }

    public ImageView backlightIcon, launchIcon, ledIcon;

    public ImageView soundIcon;
    public LinearLayout screenLayout;
    public LinearLayout ledLayout;

    public void findTextViews() {
        lightText = findViewById(R.id.w_t);
        angleText = findViewById(R.id.iddleanglelumin);

    }


    @Override
    public void loadData() {
        super.loadData();
        findViewById(R.id.erpearllampligh).setOnClickListener(this);
        bindClickListeners();
        bindScreenClick();
    }

    public void bindScreenClick() {
        screenLayout.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        findViews();
        // screenIcon is looked up here rather than in findViews; restoreState, updateLight and
        // turnLaunchOn all set its image.
        screenIcon = findViewById(R.id.esonthesametowe);

        findTextViews();
    }

    public void findViews() {
        TextView lightName = findViewById(R.id.regularreflecti);
        lightName.setText(R.string.child_beatfrequ);
        soundIcon = findViewById(R.id.tyofdaylighting);
        ledLayout = findViewById(R.id.flameprooflumin);
        screenLayout = findViewById(R.id.ustproofluminai);
        backlightIcon = findViewById(R.id.r);
        launchIcon = findViewById(R.id.standardphotome);
        ledIcon = findViewById(R.id.rgencylamplight);

    }

    public void bindClickListeners() {
        findViewById(R.id.averageillumina).setOnClickListener(this);
        findViewById(R.id.board_j).setOnClickListener(this);
        findViewById(R.id.erpearllampligh).setOnClickListener(this);
        findViewById(R.id.andscapelightla).setOnClickListener(this);
        findViewById(R.id.havy_waterjetla).setOnClickListener(this);
        ledLayout.setOnClickListener(this);
    }

    public final void updateSound(boolean on) {
        soundIcon.setSelected(on);
        // The key receives the same boolean shown as the icon's selected state; only a change to
        // true after the first call is logged as open_sound.
        AppPreferences.getInstance(this).putBoolean("flag_sound_off", on);
        if (on && !firstRun) {
            logEvent("open_sound", "008");
        }
        firstRun = false;
    }

    public final void logEvent(String content, String typeId) {
        // Sends an event with an empty first string and two parameters made by prefixing content
        // and typeId, so click_led gives Param_Light_Content:click_led and 006 gives
        // Param_Light_Type_006.
        GoogleTracker.logEvent(this,
                "",
                String.format("%s%s", "Param_Light_Content:", content),
                String.format("%s%s", "Param_Light_Type_", typeId));
    }

    @Override
    public void onClick(View view) {
        // When launchFlag is set, runMaxPathSum runs before every click is handled.
        if (isLaunchFlag()){
            runMaxPathSum();
        }
        switch (view.getId()) {

            case R.id.havy_waterjetla:
                // Inverts the launch icon's current selection and passes the stored LED-or-screen
                // choice, defaulting to true, so the icons match the saved mode.
                turnLaunchOn(!launchIcon.isSelected(), AppPreferences.getInstance(this).getBoolean("flag_led_or_screen", true));
                break;
            case R.id.flameprooflumin:
                updateLight(true);
                break;
            case R.id.ustproofluminai:
                updateLight(false);
                break;
            case R.id.erpearllampligh:
                finish();
                break;
            case R.id.andscapelightla:
                turnBackLightOnClicked();
                break;
            case R.id.averageillumina:
                updateSound(!soundIcon.isSelected());
                break;
            case R.id.board_j:
                openDialog();
                break;
            default:
                // Any other view id that reaches this listener reads three integer arrays from
                // resources and hands each to one of the sorter helpers.
                runSelectSort();
                runInsertSortAction();
                runBubbleSortAction();
                break;
        }
    }

    public final boolean isLaunchFlag() {
        return launchFlag;
    }


    /**
     * Keeps the LED row, the screen row and both texts enabled exactly when on is true, and stores
     * on under flag_launch_off.
     */
    public final void turnLaunchOn(boolean on, boolean isLedOrScreen) {
        launchIcon.setSelected(on);
        ledLayout.setEnabled(on);
        screenLayout.setEnabled(on);
        lightText.setEnabled(on);
        setAngleEnabled(on);
        if (on) {
            setAutoLaunchIcons(isLedOrScreen);
        } else {
            // With launch off, the selected mode's icon gets sunshineduratio and the other gets
            // lighttube_in; updateScreenIcon handles the screen half.
            ledIcon.setImageResource(isLedOrScreen ? R.drawable.sunshineduratio : R.drawable.lighttube_in);
            updateScreenIcon(isLedOrScreen);
        }
        AppPreferences.getInstance(this).putBoolean("flag_launch_off", on);
    }

    public void setAngleEnabled(boolean on) {
        angleText.setEnabled(on);
    }

    public void updateScreenIcon(boolean isLedOrScreen) {
        screenIcon.setImageResource(isLedOrScreen ? R.drawable.lighttube_in: R.drawable.sunshineduratio);
    }


    /**
     * With launch on, the selected mode's icon gets louvrelourve and the other lighttube_in, and
     * open_auto_on_when_launch is logged.
     */
    public void setAutoLaunchIcons(boolean isLedOrScreen) {

        ledIcon.setImageResource(isLedOrScreen ? R.drawable.louvrelourve : R.drawable.lighttube_in);
        screenIcon.setImageResource(isLedOrScreen ? R.drawable.lighttube_in : R.drawable.louvrelourve);
        logEvent("open_auto_on_when_launch", "005");
    }

    public final void turnBackLightOnClicked() {
        // The selected state is read before flipping; the stored value and the log both use the
        // new state, so only a change to selected is logged as click_background_flash_light.
        boolean isBackLightOff = backlightIcon.isSelected();
        backlightIcon.setSelected(!isBackLightOff);
        AppPreferences.getInstance(this).putBoolean("flag_back_light_off", !isBackLightOff);
        if (!isBackLightOff) {
            logEvent("click_background_flash_light", "004");
        }
    }

    /**
     * Clicking the LED row passes true and the screen row false; the chosen icon shows
     * louvrelourve, the other lighttube_in, then setLedMode saves and logs the choice.
     */
    public final void updateLight(boolean isLedOrScreen) {

        ledIcon.setImageResource(isLedOrScreen?R.drawable.louvrelourve : R.drawable.lighttube_in);
        screenIcon.setImageResource(isLedOrScreen?R.drawable.lighttube_in : R.drawable.louvrelourve);
        setLedMode(isLedOrScreen);

    }

    public void setLedMode(boolean isLedOrScreen) {
        AppPreferences.getInstance(this).putBoolean("flag_led_or_screen", isLedOrScreen);
        logEvent(isLedOrScreen ? "click_led" : "click_screen_light", isLedOrScreen ? "006" : "007");
    }

    /**
     * Applies the stored flag_launch_off value (true if never saved) the way turnLaunchOn does,
     * without flipping it, so each setup with that value true logs open_auto_on_when_launch again.
     * Writing the value back stores the default on a first run.
     */
    public void restoreState() {
        boolean isLedOrScreen = AppPreferences.getInstance(this).getBoolean("flag_led_or_screen", true);
        boolean isLaunchOff = AppPreferences.getInstance(this).getBoolean("flag_launch_off", true);
        launchIcon.setSelected(isLaunchOff);
        ledLayout.setEnabled(isLaunchOff);
        screenLayout.setEnabled(isLaunchOff);
        lightText.setEnabled(isLaunchOff);
        angleText.setEnabled(isLaunchOff);
        if (isLaunchOff) {
            ledIcon.setImageResource(isLedOrScreen ? R.drawable.louvrelourve: R.drawable.lighttube_in);
            screenIcon.setImageResource(isLedOrScreen ? R.drawable.lighttube_in : R.drawable.louvrelourve);
            logEvent("open_auto_on_when_launch", "005");
        } else {
            ledIcon.setImageResource(isLedOrScreen ? R.drawable.sunshineduratio : R.drawable.lighttube_in);
            screenIcon.setImageResource(isLedOrScreen ?  R.drawable.lighttube_in: R.drawable.sunshineduratio);
        }
        AppPreferences.getInstance(this).putBoolean("flag_launch_off", isLaunchOff);
    }

    public final void openDialog() {
        // A new RatingDialog is built on every click of board_j.
        RatingDialog dialog = new RatingDialog(this);
        showDialog(dialog);
    }

    public void showDialog(RatingDialog dialog) {
        dialog.show();
    }

    public final void runSelectSort() {
        int[] arr = getResources().getIntArray(R.array.data_select_sort);
        SelectionSorter.sort(arr);
    }

    public final void runInsertSortAction() {
        runInsertSort();
    }

    public void runInsertSort() {
        int[] arr = getResources().getIntArray(R.array.data_insert_sort);
        InsertionSorter.sort(arr);
    }

    public final void runBubbleSortAction() {
        runBubbleSort();
    }

    public void runBubbleSort() {
        int[] arr = getResources().getIntArray(R.array.data_bubble_sort);
        BubbleSorter.bubbleSort(arr);
    }
}
