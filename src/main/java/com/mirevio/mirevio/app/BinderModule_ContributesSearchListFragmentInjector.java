/*
 * Declares the subcomponent that injects SearchListFragment and binds its Builder as the
 * AndroidInjector.Factory for that fragment type.
 */
package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.SearchListFragment;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link SearchListFragment}.
 */
public abstract class BinderModule_ContributesSearchListFragmentInjector {

    /**
     * The private empty constructor means this abstract class can never be instantiated or
     * subclassed elsewhere.
     */
    private BinderModule_ContributesSearchListFragmentInjector() {

    }

    abstract AndroidInjector.Factory<? extends Fragment>
    bindAndroidInjectorFactory(SearchListFragmentSubcomponent.Builder builder);

    public interface SearchListFragmentSubcomponent extends AndroidInjector<SearchListFragment> {
        abstract class Builder extends AndroidInjector.Builder<SearchListFragment> {}
    }
}
