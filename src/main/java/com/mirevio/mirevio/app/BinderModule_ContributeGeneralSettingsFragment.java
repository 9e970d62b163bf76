/*
 * Declares an injector subcomponent for GeneralSettingsFragment and exposes its Builder as the
 * AndroidInjector.Factory for that support-library fragment type.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.settings.GeneralSettingsFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link GeneralSettingsFragment}.
 */
public abstract class BinderModule_ContributeGeneralSettingsFragment {

    private BinderModule_ContributeGeneralSettingsFragment() {
    }

    /**
     * Taking the Builder as the factory works because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(GeneralSettingsFragmentSubcomponent.Builder builder);

    public interface GeneralSettingsFragmentSubcomponent extends AndroidInjector<GeneralSettingsFragment> {
        abstract class Builder extends AndroidInjector.Builder<GeneralSettingsFragment> {
        }
    }
}
