package com.mirevio.mirevio.app;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.legacy.SearchListFragment;

import dagger.android.b_2;

/**
 * The binding for {@link SearchListFragment}.
 */
public abstract class BinderModule_ContributesSearchListFragmentInjector {

    /**
     * The only constructor is private, so nothing outside this class can instantiate or extend it.
     */
    private BinderModule_ContributesSearchListFragmentInjector() {

    }

    abstract b_2.b_3<? extends Fragment>
    bindAndroidInjectorFactory(SearchListFragmentSubcomponent.Builder builder);

    public interface SearchListFragmentSubcomponent extends b_2<SearchListFragment> {
        abstract class Builder extends b_2.a_2<SearchListFragment> {}
    }
}
