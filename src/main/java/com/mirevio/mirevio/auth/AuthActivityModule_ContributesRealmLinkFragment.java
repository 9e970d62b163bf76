package com.mirevio.mirevio.auth;

import android.support.v4.app.Fragment;

import com.mirevio.mirevio.auth.view.RealmLinkFragment;

import dagger.android.b_2;

public abstract class AuthActivityModule_ContributesRealmLinkFragment {

    private AuthActivityModule_ContributesRealmLinkFragment() {}

    abstract b_2.b_3<? extends Fragment> bindAndroidInjectorFactory(RealmLinkFragmentSubcomponent.Builder builder);

    @AuthScope
    public interface RealmLinkFragmentSubcomponent extends b_2<RealmLinkFragment> {
        abstract class Builder extends b_2.a_2<RealmLinkFragment> {}
    }
}
