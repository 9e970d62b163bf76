/*
 * Sets up an injector subcomponent for ShareToFollowersActivity and declares its Builder as the
 * matching AndroidInjector.Factory for framework activities.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.legacy.ShareToFollowersActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link ShareToFollowersActivity}.
 */
public abstract class BinderModule_ContributeShareToFollowersActivityInjector {

    private BinderModule_ContributeShareToFollowersActivityInjector() {

    }

    /**
     * The return type is a wildcard factory of Activity, so the Builder typed to
     * ShareToFollowersActivity fits without a cast.
     */
    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(ShareToFollowersActivitySubcomponent.Builder builder);

    public interface ShareToFollowersActivitySubcomponent extends AndroidInjector<ShareToFollowersActivity> {

        abstract class Builder extends AndroidInjector.Builder<ShareToFollowersActivity> {
        }
    }
}
