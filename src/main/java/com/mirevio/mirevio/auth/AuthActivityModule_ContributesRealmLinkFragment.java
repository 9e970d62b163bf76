/*
 * Declares an @AuthScope subcomponent for RealmLinkFragment and offers its Builder as the
 * support-library fragment injector factory.
 */
package com.mirevio.mirevio.auth;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.auth.view.RealmLinkFragment;

import dagger.android.AndroidInjector;

public abstract class AuthActivityModule_ContributesRealmLinkFragment {

    private AuthActivityModule_ContributesRealmLinkFragment() {}

    /**
     * The Builder parameter doubles as the returned factory, since AndroidInjector.Builder
     * implements AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RealmLinkFragmentSubcomponent.Builder builder);

    @AuthScope
    public interface RealmLinkFragmentSubcomponent extends AndroidInjector<RealmLinkFragment> {
        abstract class Builder extends AndroidInjector.Builder<RealmLinkFragment> {}
    }
}
