/*
 * Links SelectUsersActivity to an injector subcomponent whose Builder is offered as the
 * AndroidInjector.Factory for that activity.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.SelectUsersActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link SelectUsersActivity}.
 */
public abstract class BinderModule_ContributeSelectUsersActivityInjector {

    private BinderModule_ContributeSelectUsersActivityInjector() {

    }

    /**
     * Abstract with no body, it only declares the pairing, which holds because
     * AndroidInjector.Builder is an AndroidInjector.Factory.
     */
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(SelectUsersActivitySubcomponent.Builder builder);

    public interface SelectUsersActivitySubcomponent extends AndroidInjector<SelectUsersActivity> {
        abstract class Builder extends AndroidInjector.Builder<SelectUsersActivity> {}
    }
}
