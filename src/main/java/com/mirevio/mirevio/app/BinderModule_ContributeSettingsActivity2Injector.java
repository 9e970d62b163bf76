package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.settings.SettingsActivity2;

import dagger.android.b_2;

/**
 * The binding for {@link SettingsActivity2}.
 */
public abstract class BinderModule_ContributeSettingsActivity2Injector {

    /**
     * Private sole constructor: no instance or outside subclass of this class can exist.
     */
    private BinderModule_ContributeSettingsActivity2Injector() {
    }

    abstract b_2.b_3<? extends Activity>
    bindAndroidInjectorFactory(SettingsActivity2Subcomponent.Builder builder);

    public interface SettingsActivity2Subcomponent extends b_2<SettingsActivity2> {

        abstract class Builder extends b_2.a_2<SettingsActivity2> {
        }
    }
}
