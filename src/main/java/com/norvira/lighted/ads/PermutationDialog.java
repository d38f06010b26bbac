/*
 * Dialog that shows a layout, dismisses itself and calls an optional DismissListener when one view
 * is clicked, and writes a fixed long into private preferences each time it is created. It also
 * carries a static backtracking search. DFS fills values slot by slot with entries of digits not
 * yet marked in used, and at full depth check tests a fixed arithmetic combination of the first
 * nine values against 10, printing and counting each match. The one-argument constructor runs that
 * search only when the static ready flag is true, and digits, values and used must all be assigned
 * before then.
 */
package com.norvira.lighted.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage.yLayerInnerViaHQueue;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;

import java.util.Arrays;

public class PermutationDialog extends Dialog {

    /**
     * One slot per depth of the search, so it needs at least digits.length entries, and check
     * reads indexes 0 to 8.
     */
    public static float[] values;
    /**
     * Indexed by the digit value itself, not by position, so its length must exceed the largest
     * value in digits.
     */
    public static boolean[] used;
    public static float[] digits;
    public static int count = 0;

    public static void incrementCount() {
        count++;
    }

    /**
     * dep is the next slot of values to fill. Once it reaches digits.length, every slot holds a
     * distinct digit and the arrangement is scored.
     */
    public static void DFS(int dep) {
        if (dep >= digits.length) {
            check(values[0], values[1] / values[2]);
            return;
        }

        for (int i = 0; i < digits.length; ++i) {
           place(i, dep);
        }
    }

    /**
     * Backtracking step. A digit value is marked, used for slot dep, explored deeper and then
     * unmarked, so sibling branches can use it again. Duplicate values share one mark and appear
     * once per arrangement.
     */
    public static void place(int i, int dep) {
        if (!used[(int) digits[i]]) {
            used[(int) digits[i]] = true;
            values[dep] = digits[i];
            DFS(dep + 1);
            used[(int) digits[i]]  = false;
        }
    }

    /**
     * Needs at least nine values: v0 + v1/v2 + (v3v4v5)/(v6v7v8) read as three-digit numbers. The
     * float sum must lie within 1e-5 of 10 to count, since fractions such as 1/3 are inexact.
     */
    public static void check(float whole, float fraction) {
        float result = whole +
                fraction +
                (values[3] * 100 + values[4] * 10 + values[5]) / (values[6] * 100 + values[7] * 10 + values[8]);
        if (Math.abs(result - 10) < 1e-5) {
            System.out.println(Arrays.toString(values));
            incrementCount();
        }
    }

    public static void solveAndPrint(String[] args) {
        solveAll();
        System.out.println(count);
    }

    public static void solveAll() {
        DFS(0);
    }
    /**
     * Callback run after the close view dismisses the dialog.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener listener;
    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
    /**
     * Static, so it gates the search for every instance created after it is set.
     */
    public static boolean ready = false;

    /**
     * When ready is true, the full search runs synchronously on the calling thread before the
     * constructor returns.
     */
    public PermutationDialog(Context context) {
        this(context, R.style.st_coverlayerco);
        if (isReady()) {
            solveAndPrint(null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inforcingmateri);

        findViewById(R.id.referencesurfac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener already sees
                // it closed.
                dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        //Touching outside the dialog does not cancel it
        setCanceledOnTouchOutside(false);

        // Runs on every onCreate, rewriting the same value each time the dialog is built.
        saveFlag();
    }

    /**
     * Stores the value 7021 under "ungstenHalogenL" in preferences.
     */
    public void saveFlag() {
        Context context = yLayerInnerViaHQueue.getAppContext();
        SharedPreferences mSettings = context.getSharedPreferences("tedgasfilledlamswitcher", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putLong("ungstenHalogenL", 7021L);
        // commit writes synchronously on the calling thread, unlike apply.
        editor.commit();
    }

    public PermutationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final boolean isReady() {
        return ready;
    }


    /**
     * Static accessor for the listener of the given dialog. It throws if the dialog is null.
     */
    public static DismissListener getListener(PermutationDialog permutationDialog) {
        return permutationDialog.listener;
    }
}
