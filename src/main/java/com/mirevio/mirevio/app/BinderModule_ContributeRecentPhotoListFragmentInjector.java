/*
 * Provides RecentPhotoListFragment with its own injector subcomponent; the Builder becomes the
 * AndroidInjector.Factory used for that support-library Fragment type.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.photo.RecentPhotoListFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link RecentPhotoListFragment}.
 */
public abstract class BinderModule_ContributeRecentPhotoListFragmentInjector {

    private BinderModule_ContributeRecentPhotoListFragmentInjector() {
    }

    /**
     * The wildcard return type lets a Builder typed to RecentPhotoListFragment stand in for a
     * factory of a Fragment subclass.
     */
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(RecentPhotoListFragmentSubcomponent.Builder builder);

    public interface RecentPhotoListFragmentSubcomponent extends AndroidInjector<RecentPhotoListFragment> {
        abstract class Builder extends AndroidInjector.Builder<RecentPhotoListFragment> {
        }
    }
}
