package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.b.a.a.c;
import com.google.gson.e;

import java.lang.reflect.Type;
import java.util.Collections;

public class GsonTypePreferenceAdapter<T> implements c.a_2<T> {

    private e gson;

    private Type type;

    public GsonTypePreferenceAdapter(e gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T get(String key, SharedPreferences prefs) {
        return gson.a(prefs.getString(key, Collections.emptyList().toString()), type);
    }

    @Override
    public void set(String key, T value, SharedPreferences.Editor editor) {
        editor.putString(key, gson.a(value, type));
    }

}
