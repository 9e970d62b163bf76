// Stand-in for Crashlytics (com.crashlytics.sdk.android, not served here): the two calls the app
// makes, handed on to the device log (android.util.Log) instead of a crash-reporting service.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    /**
     * Adds a line to the log that would accompany the next crash report.
     */
    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /**
     * Records a caught (non-fatal) exception with its stack trace.
     */
    public static void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }
}
