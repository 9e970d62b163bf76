/*
 * Declares a subcomponent that injects ProfileAboutActivity and binds its Builder as the factory
 * for that framework activity type.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.ProfileAboutActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link ProfileAboutActivity}.
 */
public abstract class BinderModule_ContributeProfileAboutActivityInjector {

    /**
     * Private and empty, so the class only holds the declarations below and can never be created.
     */
    private BinderModule_ContributeProfileAboutActivityInjector() {

    }

    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ProfileAboutActivitySubcomponent.Builder builder);

    public interface ProfileAboutActivitySubcomponent extends AndroidInjector<ProfileAboutActivity> {
        abstract class Builder extends AndroidInjector.Builder<ProfileAboutActivity> {}
    }
}
