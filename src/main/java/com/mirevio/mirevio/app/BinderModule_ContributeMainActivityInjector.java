package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.MainActivity;

import dagger.android.b_2;

/**
 * The binding for {@link MainActivity}.
 */
public abstract class BinderModule_ContributeMainActivityInjector {

    /**
     * Private sole constructor: no code outside this class can create or subclass it.
     */
    private BinderModule_ContributeMainActivityInjector() {

    }

    abstract b_2.b_3<? extends Activity>
    bindAndroidInjectorFactory(MainActivitySubcomponent.Builder builder);

    public interface MainActivitySubcomponent extends b_2<MainActivity> {
        abstract class Builder extends b_2.a_2<MainActivity> {}
    }
}
