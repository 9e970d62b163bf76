/*
 * Supplies local storage objects. It opens named private SharedPreferences files, builds
 * Gson-backed adapters, and wraps a given SharedPreferences in reactive Preference objects for the
 * user, access token, device registration id and an integer setting. The Observable methods turn a
 * Preference into a stream of its values. Only the user Preference is seeded when it is first
 * provided.
 */
package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.mirevio.mirevio.common.PreferenceUtility;
import com.mirevio.mirevio.data.model.AccessToken;
import com.mirevio.mirevio.data.model.User;

import rx.Observable;

public class DataModule {

    /**
     * Reads the user stored as JSON under the key. If the key is absent or decodes to null, it
     * copies in the user from PreferenceUtility, or the guest user when that one is null or a
     * guest. Seeding here means later reads and subscribers start from a stored value.
     */
    Preference<User> providesUserPrefs(SharedPreferences prefs, GsonPreferenceAdapter<User> adapter) {
        Preference<User> userPref = RxSharedPreferences.create(prefs)
                .getObject("user", adapter);
        if (!userPref.isSet() || userPref.get() == null) {
            User existingUser = PreferenceUtility.getUser();
            if (existingUser == null || existingUser.isGuest()) {
                userPref.set(User.getGuestUser());
            } else {
                userPref.set(existingUser);
            }
        }
        return userPref;
    }

    SharedPreferences providesUserSharedPrefs(Context context) {
        return context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    GsonPreferenceAdapter<User> providesUserPrefAdapter() {
        return new GsonPreferenceAdapter<>(new Gson(), User.class);
    }

    Preference<String> providesDeviceRegistrationIdPrefs(SharedPreferences prefs) {
        // When the key is absent, reads return the given default. Nothing is written here.
        Preference<String> devRegIdPrefs = RxSharedPreferences.create(prefs)
                .getString("dev_reg_id", "");
        return devRegIdPrefs;
    }

    SharedPreferences providesDeviceRegIdSharedPrefs(Context context) {
        return context.getSharedPreferences("dev_reg_id", Context.MODE_PRIVATE);
    }

    Preference<Integer> providesLandingSitePref(SharedPreferences prefs) {
        Preference<Integer> landingSitePref = RxSharedPreferences.create(prefs)
                .getInteger("should_show_feed_on_close", Integer.valueOf(0));
        return landingSitePref;
    }

    SharedPreferences providesAbTestPrefs(Context context) {
        return context.getSharedPreferences("ab_test", Context.MODE_PRIVATE);
    }

    Observable<User> providesUserObservable(Preference<User> userPref) {
        // asObservable emits the current value on subscription and again after each change made
        // through the same preferences.
        return userPref.asObservable();
    }

    SharedPreferences providesAuthSharedPrefs(Context context) {
        return context.getSharedPreferences("auth", Context.MODE_PRIVATE);
    }

    GsonPreferenceAdapter<AccessToken> providesAccessTokenPrefAdapter() {
        return new GsonPreferenceAdapter<>(new Gson(), AccessToken.class);
    }

    Preference<AccessToken> providesAccessTokenPrefs(SharedPreferences prefs, GsonPreferenceAdapter<AccessToken> adapter) {
        // Unlike the user Preference, this one is not seeded, so reads give null until a token is
        // set.
        return RxSharedPreferences.create(prefs).getObject("access_token", adapter);
    }

    Observable<AccessToken> providesAccessTokenObservable(Preference<AccessToken> accessTokenPref) {
        return accessTokenPref.asObservable();
    }
}
