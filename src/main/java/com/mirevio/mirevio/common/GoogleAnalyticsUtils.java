package com.mirevio.mirevio.common;

import android.util.Log;

/**
 * Screen tracking of the old screens. The app has no analytics service, so a screen view goes to
 * the log under the same tag as the events of AnalyticsHelper.
 */
public final class GoogleAnalyticsUtils {

    private static final String TAG = "Analytics";

    private GoogleAnalyticsUtils() {
    }

    /**
     * Records that the screen with this name was shown, e.g. "screen Broadcast".
     */
    public static void trackScreenNamed(String screenName) {
        Log.i(TAG, "screen " + screenName);
    }
}
