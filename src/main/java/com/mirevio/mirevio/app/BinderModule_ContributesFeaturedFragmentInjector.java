package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.FeaturedFragment;

import dagger.android.b_2;

/**
 * The binding for {@link FeaturedFragment}.
 */
public abstract class BinderModule_ContributesFeaturedFragmentInjector {

    /**
     * Private sole constructor: no code outside this class can create or subclass it.
     */
    private BinderModule_ContributesFeaturedFragmentInjector() {

    }

    abstract b_2.b_3<? extends Fragment>
    bindAndroidInjectorFactory(FeaturedFragmentSubcomponent.Builder builder);

    public interface FeaturedFragmentSubcomponent extends b_2<FeaturedFragment> {
        abstract class Builder extends b_2.a_2<FeaturedFragment> {}
    }
}
