package com.mirevio.mirevio.auth;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.auth.view.AuthFragment;

import dagger.android.b_2;

public abstract class AuthActivityModule_ContributesAuthFragment {

    private AuthActivityModule_ContributesAuthFragment() {}

    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(AuthFragmentSubcomponent.Builder builder);

    @AuthScope
    public interface AuthFragmentSubcomponent extends b_2<AuthFragment> {
        abstract class Builder extends b_2.a_2<AuthFragment> {}
    }
}
