package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.ProfileAboutActivity;

import dagger.android.b_2;

/**
 * The binding for {@link ProfileAboutActivity}.
 */
public abstract class BinderModule_ContributeProfileAboutActivityInjector {

    /**
     * The only constructor is private, so the class can be neither instantiated nor extended from
     * outside.
     */
    private BinderModule_ContributeProfileAboutActivityInjector() {

    }

    abstract b_2.b_3<? extends Activity>
    bindAndroidInjectorFactory(ProfileAboutActivitySubcomponent.Builder builder);

    public interface ProfileAboutActivitySubcomponent extends b_2<ProfileAboutActivity> {
        /**
         * Being a member of an interface, this Builder is implicitly public and static.
         */
        abstract class Builder extends b_2.a_2<ProfileAboutActivity> {}
    }
}
