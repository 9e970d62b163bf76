/*
 * Declares an @AuthScope subcomponent for AuthActivity whose Builder serves as that activity's
 * AndroidInjector.Factory.
 */
package com.mirevio.mirevio.auth;

import android.app.Activity;

import com.mirevio.mirevio.auth.view.AuthActivity;

import dagger.android.AndroidInjector;

public abstract class AuthActivityModule_ContributesAuthActivity {

    private AuthActivityModule_ContributesAuthActivity() {}

    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(AuthActivitySubcomponent.Builder builder);

    @AuthScope
    public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
        abstract class Builder extends AndroidInjector.Builder<AuthActivity> {}
    }
}
