package com.norvira.lighted.ads;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * Reads the daily counters the ads keep as "day:count" (day of month, a colon, the count).
 */
public class AccessGuard {
    /**
     * The count when the stored day is today, else 0, so each day starts from zero. Empty or
     * malformed values give 0.
     */
    public static int parseDailyCount(String value) {
        try {
            String[] parts = value.split(":");
            if (Integer.parseInt(parts[0]) != currentDayOfMonth()) {
                return 0;
            }
            return Integer.parseInt(parts[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    public static int currentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A random value from "min-max" (both ends included), or the number itself for a single
     * value. Empty or malformed values give 0.
     */
    public static int parseRandomRange(String value) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 0;
            }
            String[] parts = value.split("-");
            int min = Integer.parseInt(parts[0].trim());
            int max = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : min;
            return max <= min ? min : min + new Random().nextInt(max - min + 1);
        } catch (Exception e) {
            return 0;
        }
    }
}
