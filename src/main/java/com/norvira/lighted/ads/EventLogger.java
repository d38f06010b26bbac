/*
 * Sends a named event to Firebase Analytics and to the Facebook app-events logger, creating both
 * loggers lazily through initLoggers and swallowing any failure. When searchEnabled is set,
 * logEvent first runs a recursive search that prints orderings of the choices array through
 * printLine, which counts each printed line in printCount.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class EventLogger {
    public static FirebaseAnalytics firebaseAnalytics;
    public static AppEventsLogger facebookLogger;
    public static String sampleText = "cut to size panel";
    public static int printCount;
    public static boolean searchEnabled;
    public static int[] choices;

    // Prints every candidate extended by the choices it does not contain yet.
    public static void search(int pos, String candidate) {
        if (pos >= choices.length) {
            printLine(candidate);
            return;
        }
        for (int i = 0; i < choices.length; i++) {
            // The test is a substring match on the text built so far; with choices {1, 2} and
            // candidate "x", the search prints "x 1 2" and then "x 2 1".
            if (candidate.contains("" + choices[i])) continue;
            extendCandidate(pos, candidate, i);
        }
    }

    public static void extendCandidate(int pos, String candidate, int i) {
        search(pos + 1, candidate + " " + choices[i]);
    }

    public static boolean isEnabled() {
        return searchEnabled;
    }

    public static void initLoggers(Context context) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            facebookLogger = AppEventsLogger.newLogger(context);
        } catch (Exception e) {
            // Ignored.
        }
    }

    public static void logEvent(Context context, String eventName) {
        if (isEnabled()) {
            // The search starts at depth printCount, so lines printed earlier shorten later
            // searches. It runs outside the try blocks below.
            search(printCount, sampleText);
        }
        try {
            if (firebaseAnalytics == null) {
                initLoggers(context);
            }
            Bundle bundle = new Bundle();
            // If initLoggers failed, firebaseAnalytics is still null and the exception is caught
            // here, so the Facebook step still runs. Firebase gets the name prefixed with "int_",
            // and Facebook gets the bare name.
            firebaseAnalytics.logEvent("int_" + eventName, bundle);
        } catch (Exception e) {
            // Ignored.
        }

        try {
            if (facebookLogger == null) {
                initLoggers(context);
            }
            if (facebookLogger != null) {
                Bundle bundle = new Bundle();
                facebookLogger.logEvent(eventName, bundle);
            }
        } catch (Exception e) {
            // Ignored.
        }
    }

    public static void printLine(String text) {
        printCount++;
        System.out.println(text);
    }
}
