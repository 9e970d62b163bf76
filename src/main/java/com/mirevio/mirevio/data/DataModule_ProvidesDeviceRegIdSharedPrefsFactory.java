/*
 * Dagger factory for the SharedPreferences file that providesDeviceRegIdSharedPrefs opens. Each
 * get() runs a chain: provideInstance pulls a Context from its provider, and the proxy calls the
 * module with that Context. The proxy then checks the result is not null before returning it.
 */
package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesDeviceRegIdSharedPrefsFactory
    implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidesDeviceRegIdSharedPrefsFactory(
      DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(
      DataModule module, Provider<Context> contextProvider) {
    // The provider is queried once per get(), so whether the same Context comes back each time
    // depends on that provider.
    return proxyProvidesDeviceRegIdSharedPrefs(module, contextProvider.get());
  }

  public static DataModule_ProvidesDeviceRegIdSharedPrefsFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesDeviceRegIdSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidesDeviceRegIdSharedPrefs(
      DataModule instance, Context context) {
    // A null from the module surfaces here as a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providesDeviceRegIdSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
