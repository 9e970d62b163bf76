/*
 * Gives AuthFragment an @AuthScope injector subcomponent and binds its Builder as the
 * AndroidInjector.Factory for that fragment.
 */
package com.mirevio.mirevio.auth;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.auth.view.AuthFragment;

import dagger.android.AndroidInjector;

public abstract class AuthActivityModule_ContributesAuthFragment {

    private AuthActivityModule_ContributesAuthFragment() {}

    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(AuthFragmentSubcomponent.Builder builder);

    @AuthScope
    public interface AuthFragmentSubcomponent extends AndroidInjector<AuthFragment> {
        abstract class Builder extends AndroidInjector.Builder<AuthFragment> {}
    }
}
