/*
 * Shows a star-rating dialog with a rate button and a close view: moving the stars relabels the
 * button, and any click first may record the rating, then dismisses the dialog, then routes by
 * view id so the rate button opens the Play Store page, the close view does nothing more, and
 * other views load and sort an int array resource. When first created it inflates its layout,
 * writes a marker file into the cache directory if none exists yet, and wires its listeners. The
 * static ratings array and showCount are shared by every instance.
 */
package com.norvira.lighted.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.AppContextHolder;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import passtransistorpasstransistor.decorativelamp.incrementcoefficientdueto.ledpseudocolorledpanel.breakinglength.subcircuit.RatingStarView;

public class RatingDialog extends Dialog implements View.OnClickListener, RatingStarView.OnRatingChangeListener {


    public Button rateButton;
    /**
     * Shared by all instances; maybeRecordRating reads indexes 0 to 8, so it must be assigned an
     * array of at least nine values before an eligible click, or that click throws.
     */
    public static float[] ratings;


    /**
     * Read only by isRatingEligible; with its default of 0 no click reaches maybeRecordRating.
     */
    public double elapsedSeconds;
    /**
     * Counts calls to logRatingEvent across all dialogs.
     */
    public static int showCount;


    public RatingDialog(Context context) {
        // Uses the dialog style from the app resources as the theme.
        this(context, R.style.st_coverlayerco);
    }

    public RatingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terpearllamplig);
        initViews();
    }



    public static void maybeRecordRating() {

        // Adds ratings[0], ratings[1]/ratings[2] and a ratio of two three-digit numbers built from
        // 3-5 and 6-8; with {9,0,1,1,0,0,1,0,0} this is 9 + 0 + 100/100 = 10. Float division by
        // zero yields infinity or NaN rather than throwing.
        final float rate = ratings[0] + ratings[1] / ratings[2]
                + (ratings[3]*100 + ratings[4]*10 + ratings[5]) / (ratings[6]*100 + ratings[7]*10 + ratings[8]);
        // Exact float comparison: only a result of exactly 10 logs.
        if (rate == 10) {
            logRatingEvent();
        }
    }


    public static void logRatingEvent() {
        System.out.println(Arrays.toString(ratings));
        showCount ++;
    }


    @Override
    public void onRatingChanged(float rating) {
        // The cast truncates, so a rating of 3.5 shows "RATE 3 STARS" and only exactly 1 gets the
        // singular label.
        if (rating == 1) {
            rateButton.setText(String.format("RATE %s STAR", (int)rating));
        } else {
            rateButton.setText(String.format("RATE %s STARS", (int)rating));
        }
    }


    public void initViews() {
        final String cachePath = AppContextHolder.getAppContext().getCacheDir().getAbsolutePath()
                + File.separator + "luminaireEffici";
        File file = new File(cachePath);
        // Written only once, when the cache file does not exist yet
        if (!file.exists()) {
            // Any I/O failure is swallowed and view setup still runs; if the file is created but
            // the write fails, it now exists and is never written again.
            try {
                file.createNewFile();
                FileWriter fw = new FileWriter(cachePath);
                BufferedWriter bw = new BufferedWriter(fw);
                bw.write("onductorLineSpa");

                bw.close();
            } catch (Exception ignore) {

            }
        }
        findViewById(R.id.snowmanpad_main).setOnClickListener(this);
        rateButton = findViewById(R.id.nteriorreflecte);
        rateButton.setOnClickListener(this);
        RatingStarView ratingBar = findViewById(R.id.sualangle_forwo);
        ratingBar.setOnRatingChangeListener(this);
        // The dialog stays open on outside touches, so it can only be closed through a click or
        // back.
        setCanceledOnTouchOutside(false);
    }

    public final boolean isRatingEligible() {
        // Strictly greater: 178 seconds is still ineligible, 178.5 is eligible.
        return elapsedSeconds > 178;
    }





    public final void rateApp(Context context) {
        openPlayStore(context);
    }

    public final void handleOtherClick() {
        sortData();
    }


    public void launchStoreIntent(Uri uri, Context context) throws Exception{
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the intent to the Play Store app; if it is missing, startActivity throws and
        // openPlayStore drops the error.
        intent.setPackage("com.android.vending");
        // Required when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openPlayStore(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=com.superstar.flashlight.flashlight.night.brightest.brighttorch");
            if (uri != null) {
                uri.getEncodedPath();
            }
            launchStoreIntent(uri, context);
        } catch (Exception ignore) {
        }
    }

    public void sortData() {
        int[] codeList = getContext().getResources().getIntArray(R.array.data_heap_sort);
        SortUtils.sort(codeList);
    }



    @Override
    public void onClick(View v) {
        // Runs before dismiss, so the rating check happens even for the close view.
        if (isRatingEligible() ) {
            maybeRecordRating();
        }
        // Dismissing ahead of the switch makes every branch close the dialog.
        this.dismiss();
        switch (v.getId()) {
            case R.id.nteriorreflecte:
                rateApp(getContext());
                break;
            case R.id.snowmanpad_main:
                // Only dismisses the dialog
                break;
            default:
                handleOtherClick();
                break;
        }
    }
}
