package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.photo.RecentPhotoListFragment;

import dagger.android.b_2;

/**
 * The binding for {@link RecentPhotoListFragment}.
 */
public abstract class BinderModule_ContributeRecentPhotoListFragmentInjector {

    /**
     * The sole constructor is private, which keeps the class from being instantiated or subclassed
     * elsewhere.
     */
    private BinderModule_ContributeRecentPhotoListFragmentInjector() {
    }

    abstract b_2.b_3<? extends Fragment>
    bindAndroidInjectorFactory(RecentPhotoListFragmentSubcomponent.Builder builder);

    public interface RecentPhotoListFragmentSubcomponent extends b_2<RecentPhotoListFragment> {
        abstract class Builder extends b_2.a_2<RecentPhotoListFragment> {
        }
    }
}
