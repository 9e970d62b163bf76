package com.mirevio.mirevio.auth;

import android.app.Activity;

import com.mirevio.mirevio.auth.view.AuthActivity;

import dagger.android.b_2;

public abstract class AuthActivityModule_ContributesAuthActivity {

    private AuthActivityModule_ContributesAuthActivity() {}

    abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(AuthActivitySubcomponent.Builder builder);

    @AuthScope
    public interface AuthActivitySubcomponent extends b_2<AuthActivity> {
        abstract class Builder extends b_2.a_2<AuthActivity> {}
    }
}
