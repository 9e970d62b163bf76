// Stand-in for Helpshift's FaqIndexUtil (the served Helpshift 4.9.1 lacks it): records when the FAQ
// search index was last rebuilt.
package com.helpshift.support.util;

public final class FaqIndexUtil {

    private static volatile long lastIndexUpdate;

    private FaqIndexUtil() {
    }

    public static void onIndexUpdated() {
        lastIndexUpdate = System.currentTimeMillis();
    }

    /**
     * When the index was last reported rebuilt (ms since the epoch), 0 if never.
     */
    public static long getLastIndexUpdate() {
        return lastIndexUpdate;
    }
}
