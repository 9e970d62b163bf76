/*
 * Gives MainActivity an injector subcomponent and declares its Builder as the android.app.Activity
 * injector factory, relying on AndroidInjector.Builder being an AndroidInjector.Factory.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.MainActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link MainActivity}.
 */
public abstract class BinderModule_ContributeMainActivityInjector {

    private BinderModule_ContributeMainActivityInjector() {

    }

    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
        /**
         * The Builder adds nothing beyond what AndroidInjector.Builder already defines.
         */
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
