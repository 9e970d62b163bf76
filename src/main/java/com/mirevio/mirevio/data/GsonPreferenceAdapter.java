package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.b.a.a.c;
import com.google.gson.e;

public class GsonPreferenceAdapter<T> implements c.a_2<T> {

    private e gson;

    private Class<T> clazz;

    public GsonPreferenceAdapter(e gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    public T get(String key, SharedPreferences prefs) {
        return gson.a(prefs.getString(key, null), clazz);
    }

    @Override
    public void set(String key, T value, SharedPreferences.Editor editor) {
        editor.putString(key, gson.a(value));
    }

}
