/*
 * Gives StickerListFragment an injector subcomponent and offers its Builder as the
 * AndroidInjector.Factory for that fragment type.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.photo.StickerListFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link StickerListFragment}.
 */
public abstract class BinderModule_ContributeStickerListFragmentInjector {

    private BinderModule_ContributeStickerListFragmentInjector() {
    }

    /**
     * Typed against android.support.v4.app.Fragment rather than the framework Fragment, so it
     * pairs with support-library fragment injection.
     */
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(StickerListFragmentSubcomponent.Builder builder);

    public interface StickerListFragmentSubcomponent extends AndroidInjector<StickerListFragment> {
        abstract class Builder extends AndroidInjector.Builder<StickerListFragment> {
        }
    }
}
