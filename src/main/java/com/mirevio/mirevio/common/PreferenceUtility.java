package com.mirevio.mirevio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.legacy.MainApplication;

/**
 * Static access to the values the old code keeps in its own preferences file: the email-verified
 * flag, the stream key, the GCM registration id and the first-run navigation flag; and to the
 * signed-in user, which is the one the app's "user" preference holds (DataModule reads it there as
 * a Gson User under "user"), so what the old code stores of it is what the screens show. Logout
 * removes all of them except the navigation flag, which belongs to the device.
 * <p>
 * {@link #getUser()} returns the same instance while the stored user is unchanged, so a change made
 * to it is seen by every caller; call setUser to keep it.
 */
public final class PreferenceUtility {

    private static final String TAG = "PreferenceUtility";
    private static final String PREFS_NAME = "mirevio_prefs";
    private static final String USER_PREFS_NAME = "user";

    private static final String KEY_USER = "user";
    private static final String KEY_EMAIL_VERIFIED = "email_verified";
    private static final String KEY_STREAM_KEY = "stream_key";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_NAVIGATION_LEARNED = "navigation_learned";

    private static final Gson GSON = new Gson();

    private static User sUser;
    /** The stored text sUser was read from. */
    private static String sUserJson;

    private PreferenceUtility() {
    }

    private static SharedPreferences prefs() {
        return prefs(MainApplication.getContext());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the stored user, or null when none is stored
     */
    public static synchronized User getUser() {
        String json = userPrefs().getString(KEY_USER, null);
        // the app's user preference may have been written since (sign-in, logout)
        if (json == null ? sUserJson != null : !json.equals(sUserJson)) {
            sUser = null;
            if (json != null) {
                try {
                    sUser = GSON.fromJson(json, User.class);
                } catch (JsonParseException e) {
                    Log.w(TAG, "Stored user unreadable, dropped", e);
                }
            }
            sUserJson = json;
        }
        return sUser;
    }

    public static synchronized void setUser(User user) {
        sUser = user;
        if (user == null) {
            sUserJson = null;
            userPrefs().edit().remove(KEY_USER).apply();
        } else {
            sUserJson = GSON.toJson(user);
            userPrefs().edit().putString(KEY_USER, sUserJson).apply();
        }
    }

    private static SharedPreferences userPrefs() {
        return MainApplication.getContext().getSharedPreferences(USER_PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void removeUser() {
        setUser(null);
    }

    public static boolean isEmailVerified() {
        return prefs().getBoolean(KEY_EMAIL_VERIFIED, false);
    }

    public static void removeEmailVerified() {
        prefs().edit().remove(KEY_EMAIL_VERIFIED).apply();
    }

    public static void setStreamKey(String streamKey) {
        prefs().edit().putString(KEY_STREAM_KEY, streamKey).apply();
    }

    public static void removeStreamKey() {
        prefs().edit().remove(KEY_STREAM_KEY).apply();
    }

    /**
     * Stores the GCM registration id; an empty id clears it.
     *
     * @param context any context, or null for the application's
     */
    public static void storeRegistrationId(Context context, String registrationId) {
        SharedPreferences prefs = context == null ? prefs() : prefs(context);
        if (registrationId == null || registrationId.isEmpty()) {
            prefs.edit().remove(KEY_REGISTRATION_ID).apply();
        } else {
            prefs.edit().putString(KEY_REGISTRATION_ID, registrationId).apply();
        }
    }

    /**
     * False until {@link #setNavigationLearned()} has run on this device.
     */
    public static boolean hasLearnedNavigation() {
        return prefs().getBoolean(KEY_NAVIGATION_LEARNED, false);
    }

    public static void setNavigationLearned() {
        prefs().edit().putBoolean(KEY_NAVIGATION_LEARNED, true).apply();
    }
}
