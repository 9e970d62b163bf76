/*
 * Declares an injector subcomponent for ChannelActivity2, scoped with ChannelScope2. Its builder
 * is bound as an AndroidInjector.Factory for Activities, so the activity gets its scoped members
 * through it. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeChannelActivity2Injector {
  private BinderModule_ContributeChannelActivity2Injector() {}

  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ChannelActivity2Subcomponent.Builder builder);

  @ChannelScope2
  public interface ChannelActivity2Subcomponent extends AndroidInjector<ChannelActivity2> {
    public abstract class Builder extends AndroidInjector.Builder<ChannelActivity2> {}
  }
}
