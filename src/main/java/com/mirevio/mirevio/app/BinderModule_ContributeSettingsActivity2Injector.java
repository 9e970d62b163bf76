/*
 * Declares the subcomponent that injects SettingsActivity2 and binds its Builder as the injector
 * factory for that android.app.Activity subtype.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.settings.SettingsActivity2;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link SettingsActivity2}.
 */
public abstract class BinderModule_ContributeSettingsActivity2Injector {

    private BinderModule_ContributeSettingsActivity2Injector() {
    }

    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SettingsActivity2Subcomponent.Builder builder);

    /**
     * Carries no scope annotation, unlike the subcomponents for VodActivity and the auth screens.
     */
    public interface SettingsActivity2Subcomponent extends AndroidInjector<SettingsActivity2> {

        abstract class Builder extends AndroidInjector.Builder<SettingsActivity2> {
        }
    }
}
