package com.mirevio.mirevio.app;

import android.app.Service;

import com.mirevio.mirevio.push.GcmInstanceIDListenerService;

import dagger.android.b_2;

/**
 * The private constructor blocks instances. Bound under the Service type, so its factory is keyed
 * as a Service.
 */
public abstract class BinderModule_ContributeGcmInstanceIDListenerServiceInjector {
  private BinderModule_ContributeGcmInstanceIDListenerServiceInjector() {}

  abstract b_2.b_3<? extends Service> bindAndroidInjectorFactory(
      GcmInstanceIDListenerServiceSubcomponent.Builder builder);

  public interface GcmInstanceIDListenerServiceSubcomponent
      extends b_2<GcmInstanceIDListenerService> {
    public abstract class Builder extends b_2.a_2<GcmInstanceIDListenerService> {}
  }
}
