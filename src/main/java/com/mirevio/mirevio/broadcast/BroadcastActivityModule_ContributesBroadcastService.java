package com.mirevio.mirevio.broadcast;

import android.app.Service;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesBroadcastService {
  private BroadcastActivityModule_ContributesBroadcastService() {}

  abstract b_2.b_3<? extends Service> bindAndroidInjectorFactory(BroadcastServiceSubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastServiceSubcomponent extends b_2<BroadcastService> {
    abstract class Builder extends b_2.a_2<BroadcastService> {}
  }
}
