/*
 * Binds BroadcastService to a BroadcastScope subcomponent Builder as its AndroidInjector factory,
 * keyed by the android.app.Service type. This lets dagger.android inject the service's fields.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Service;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesBroadcastService {
  private BroadcastActivityModule_ContributesBroadcastService() {}

  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(BroadcastServiceSubcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastServiceSubcomponent extends AndroidInjector<BroadcastService> {
    abstract class Builder extends AndroidInjector.Builder<BroadcastService> {}
  }
}
