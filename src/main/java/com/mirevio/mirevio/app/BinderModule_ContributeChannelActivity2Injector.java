package com.mirevio.mirevio.app;

import android.app.Activity;

import com.mirevio.mirevio.channel2.ChannelScope2;
import com.mirevio.mirevio.channel2.view.ChannelActivity2;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. ChannelScope2 on the subcomponent matches the method
 * in BinderModule.
 */
public abstract class BinderModule_ContributeChannelActivity2Injector {
  private BinderModule_ContributeChannelActivity2Injector() {}

  abstract b_2.b_3<? extends Activity> bindAndroidInjectorFactory(
      ChannelActivity2Subcomponent.Builder builder);

  @ChannelScope2
  public interface ChannelActivity2Subcomponent extends b_2<ChannelActivity2> {
    public abstract class Builder extends b_2.a_2<ChannelActivity2> {}
  }
}
