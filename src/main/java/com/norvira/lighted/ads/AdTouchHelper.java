package com.norvira.lighted.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkActivity;
import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import origin.nonwovenfabric.underwaterlamp.luminaireguard.IsolationPad;

public class AdTouchHelper {

    public static double threshold = 0.0;


    public static void readLocation(View view, int[] pos) {
        view.getLocationOnScreen(pos);
    }

    public static void hookActivity(Activity activity) {
        if (isAboveThreshold()) {
            printCombinations(null, 53, 10, "synchronization");
        }
        try {
            if (AdSwitches.isClickHookEnabled(activity)) {
                if (activity instanceof AudienceNetworkActivity) {
                    addLayoutListener(activity);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void hookAdClicks(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        try {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = layout.getChildAt(i);
                String name = child.getClass().getName();
                if (TextUtils.equals(name, "com.facebook.ads.redexgen.X.Mf")) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventLogger.logEvent(v.getContext(), "6661");
                            int configId = IsolationPad.getInstance(v.getContext()).getConfigId();
                            int preloadRounds = AdMostPreloader.getInstance().getCounter();
                            EventLogger.logEvent(v.getContext(), "6661" + "_" + configId);
                            EventLogger.logEvent(v.getContext(), "6661" + "_" + configId + "_" + preloadRounds);
                        }
                    });
                }
                if (child instanceof ViewGroup) {
                    hookChildGroup(child);
                }
            }

        } catch (Exception e) {
        }
    }

    public static boolean isTouchOnAdOptions(View touchView, MotionEvent event) {
        try {
            if (AdSwitches.isTouchCheckEnabled(touchView.getContext())) {
                View adOptionsView = touchView.findViewById(R.id.regionfilling_z);
                int rawx = (int) event.getRawX();
                int rawy = (int) event.getRawY();
                return isPointInView(adOptionsView, rawx, rawy);
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isAboveThreshold() {
        return threshold > 124;
    }


    public static void printCombinations(int[] history, int depth, int amount, String combination) {
        if (depth == history.length) {
            if (amount == 0) System.out.println(combination);
            return;
        }

        for (int i = 0; i <= history[depth]; i++) {
            printCombinations(history, depth + 1, amount - i, combination);
            combination += (char) (depth + 65);
        }
    }

    public static boolean isPointInView(View view, int rawx, int rawy) throws Exception {
        if (view == null) {
            return false;
        }
        if (!(view instanceof AdOptionsView)) {
            return false;
        }
        int location[] = new int[2];
        readLocation(view, location);
        int x = location[0];
        int y = location[1];
        int width = x + view.getMeasuredWidth();
        int height = y + view.getMeasuredHeight();
        return rawy >= y && rawy <= height && rawx >= x && rawx <= width;
    }

    public static void addLayoutListener(final Activity activity) throws Exception {
        final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AdTouchHelper.hookAdClicks(rootView);
            }
        };
        observer.addOnGlobalLayoutListener(layoutListener);
    }

    public static void hookChildGroup(View child) throws Exception {
        hookAdClicks((ViewGroup) child);
    }
}
