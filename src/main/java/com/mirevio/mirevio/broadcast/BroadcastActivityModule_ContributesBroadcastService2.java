package com.mirevio.mirevio.broadcast;

import android.app.Service;

import dagger.android.b_2;

public abstract class BroadcastActivityModule_ContributesBroadcastService2 {
  private BroadcastActivityModule_ContributesBroadcastService2() {}

  /**
   * This is kept apart from the BroadcastService binding so each service gets a distinct
   * subcomponent.
   */
  abstract b_2.b_3<? extends Service> bindAndroidInjectorFactory(BroadcastService2Subcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastService2Subcomponent extends b_2<BroadcastService2> {
    abstract class Builder extends b_2.a_2<BroadcastService2> {}
  }
}
