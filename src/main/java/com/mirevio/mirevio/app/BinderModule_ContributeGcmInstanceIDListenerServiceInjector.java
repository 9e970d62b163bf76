/*
 * Declares an unscoped injector subcomponent for GcmInstanceIDListenerService. Its builder is
 * bound as an AndroidInjector.Factory keyed on Service rather than Activity or Fragment, so the
 * service is injected through that factory. The private constructor prevents instances.
 */
package com.mirevio.mirevio.app;

import android.app.Service;

import com.mirevio.mirevio.push.GcmInstanceIDListenerService;

import dagger.android.AndroidInjector;

public abstract class BinderModule_ContributeGcmInstanceIDListenerServiceInjector {
  private BinderModule_ContributeGcmInstanceIDListenerServiceInjector() {}

  abstract AndroidInjector.Factory<? extends Service> bindAndroidInjectorFactory(
      GcmInstanceIDListenerServiceSubcomponent.Builder builder);

  public interface GcmInstanceIDListenerServiceSubcomponent
      extends AndroidInjector<GcmInstanceIDListenerService> {
    public abstract class Builder extends AndroidInjector.Builder<GcmInstanceIDListenerService> {}
  }
}
