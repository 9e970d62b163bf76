/*
 * Supplies WatchFragment with an injector subcomponent, declaring its Builder as the
 * AndroidInjector.Factory for that support-library fragment.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.WatchFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link WatchFragment}.
 */
public abstract class BinderModule_ContributeWatchFragmentInjector {

    private BinderModule_ContributeWatchFragmentInjector() {

    }

    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(WatchFragmentSubcomponent.Builder builder);

    public interface WatchFragmentSubcomponent extends AndroidInjector<WatchFragment> {
        /**
         * The Builder has an empty body and relies wholly on what AndroidInjector.Builder defines.
         */
        abstract class Builder extends AndroidInjector.Builder<WatchFragment> {}
    }
}
