// Stand-in for Helpshift's Core (the served Helpshift 4.9.1 lacks what the app calls, so it stays
// out of the build): keeps the push token the app registers in the app's own preferences.
package com.helpshift;

import android.content.Context;

public final class Core {

    static final String PREFS = "com.helpshift";
    static final String KEY_DEVICE_TOKEN = "deviceToken";

    private Core() {
    }

    /**
     * Registers this device's push token with Helpshift.
     */
    public static void registerDeviceToken(Context context, String deviceToken) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_DEVICE_TOKEN, deviceToken)
                .apply();
    }
}
