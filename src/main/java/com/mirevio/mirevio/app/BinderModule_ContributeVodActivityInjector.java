/*
 * Declares a @ChannelScope2 subcomponent for VodActivity and binds its Builder as that activity's
 * AndroidInjector.Factory.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.channel2.view.VodActivity;

import dagger.android.AndroidInjector;

/**
 * The binding for {@link VodActivity}.
 */
public abstract class BinderModule_ContributeVodActivityInjector {

    private BinderModule_ContributeVodActivityInjector() {

    }

    abstract AndroidInjector.Factory<? extends Activity>
    bindAndroidInjectorFactory(VodActivitySubcomponent.Builder builder);

    @ChannelScope2
    public interface VodActivitySubcomponent extends AndroidInjector<VodActivity> {
        abstract class Builder extends AndroidInjector.Builder<VodActivity> {}
    }
}
