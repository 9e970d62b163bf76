/*
 * Pairs FeaturedFragment with an injector subcomponent and offers its Builder as the
 * support-library fragment factory.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.FeaturedFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link FeaturedFragment}.
 */
public abstract class BinderModule_ContributesFeaturedFragmentInjector {

    private BinderModule_ContributesFeaturedFragmentInjector() {

    }

    /**
     * The Builder counts as a factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(FeaturedFragmentSubcomponent.Builder builder);

    public interface FeaturedFragmentSubcomponent extends AndroidInjector<FeaturedFragment> {
        abstract class Builder extends AndroidInjector.Builder<FeaturedFragment> {}
    }
}
