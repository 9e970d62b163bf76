/*
 * Base activity that injects its subclass from the application's AppComponent before normal
 * creation continues, and adds shortcuts for plural string resources.
 */
package com.mirevio.mirevio.internal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;

import com.mirevio.mirevio.AppComponent;
import com.mirevio.mirevio.legacy.MainApplication;
import com.mirevio.mirevio.legacy.MirevioActivity;

public abstract class DaggerActivity extends MirevioActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields are already set during the rest
        // of creation. The cast throws ClassCastException if the application is not a
        // MainApplication.
        setupComponent(((MainApplication) getApplication()).getAppComponent());
        super.onCreate(savedInstanceState);
    }

    protected abstract void setupComponent(AppComponent component);

    public String getQuantityString(@PluralsRes int resId, int quantity) {
        return getResources().getQuantityString(resId, quantity);
    }

    /**
     * The args fill the format placeholders of the chosen plural form.
     */
    public String getQuantityString(@PluralsRes int resId, int quantity, Object... args) {
        return getResources().getQuantityString(resId, quantity, args);
    }
}
