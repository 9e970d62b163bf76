/*
 * Stores one object per preference key as a JSON string and turns it back into an instance of the
 * given class on read.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.google.gson.Gson;

public class GsonPreferenceAdapter<T> implements Preference.Adapter<T> {

    private Gson gson;

    private Class<T> clazz;

    public GsonPreferenceAdapter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    public T get(String key, SharedPreferences prefs) {
        // A missing key yields a null string, which Gson turns into a null result instead of
        // throwing.
        return gson.fromJson(prefs.getString(key, null), clazz);
    }

    @Override
    public void set(String key, T value, SharedPreferences.Editor editor) {
        // A null value is written as the JSON text null, which reads back as null.
        editor.putString(key, gson.toJson(value));
    }

}
