package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.photo.StickerListFragment;

import dagger.android.b_2;

/**
 * The binding for {@link StickerListFragment}.
 */
public abstract class BinderModule_ContributeStickerListFragmentInjector {

    /**
     * The sole constructor is private, so nothing outside this class can instantiate or subclass
     * it.
     */
    private BinderModule_ContributeStickerListFragmentInjector() {
    }

    abstract b_2.b_3<? extends Fragment>
    bindAndroidInjectorFactory(StickerListFragmentSubcomponent.Builder builder);

    public interface StickerListFragmentSubcomponent extends b_2<StickerListFragment> {
        abstract class Builder extends b_2.a_2<StickerListFragment> {
        }
    }
}
