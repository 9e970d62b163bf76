/*
 * Stores a value per key as JSON, using a full reflective Type rather than a Class. Generic types
 * such as lists keep their element type both when written and when read.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;

public class GsonTypePreferenceAdapter<T> implements Preference.Adapter<T> {

    private Gson gson;

    private Type type;

    public GsonTypePreferenceAdapter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T get(String key, SharedPreferences prefs) {
        // An absent key falls back to the text of an empty list, "[]". A list type therefore reads
        // as empty rather than null, while a non-array type cannot parse it.
        return gson.fromJson(prefs.getString(key, Collections.emptyList().toString()), type);
    }

    @Override
    public void set(String key, T value, SharedPreferences.Editor editor) {
        // Passing the type makes Gson serialize by the declared generic type, not only by the
        // value's runtime class.
        editor.putString(key, gson.toJson(value, type));
    }

}
