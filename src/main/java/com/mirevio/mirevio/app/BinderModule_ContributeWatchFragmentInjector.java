package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.WatchFragment;

import dagger.android.b_2;

/**
 * The binding for {@link WatchFragment}.
 */
public abstract class BinderModule_ContributeWatchFragmentInjector {

    /**
     * The only constructor is private, so the class can be neither instantiated nor extended
     * elsewhere.
     */
    private BinderModule_ContributeWatchFragmentInjector() {

    }

    abstract b_2.b_3<? extends Fragment>
    bindAndroidInjectorFactory(WatchFragmentSubcomponent.Builder builder);

    public interface WatchFragmentSubcomponent extends b_2<WatchFragment> {
        abstract class Builder extends b_2.a_2<WatchFragment> {}
    }
}
