/*
 * Binds BroadcastService2 to a BroadcastScope subcomponent Builder as its AndroidInjector factory,
 * keyed as an android.app.Service. Dagger uses it to inject that service's fields.
 */
package com.mirevio.mirevio.broadcast;

import android.app.Service;

import dagger.android.AndroidInjector;

public abstract class BroadcastActivityModule_ContributesBroadcastService2 {
  private BroadcastActivityModule_ContributesBroadcastService2() {}

  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(BroadcastService2Subcomponent.Builder builder);

  @BroadcastScope
  public interface BroadcastService2Subcomponent extends AndroidInjector<BroadcastService2> {
    abstract class Builder extends AndroidInjector.Builder<BroadcastService2> {}
  }
}
