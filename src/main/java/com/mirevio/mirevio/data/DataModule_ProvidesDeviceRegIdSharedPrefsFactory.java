package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Dagger factory for the registration id preference file. Each get() pulls a fresh Context and
 * calls the module again, and it keeps no instance of its own.
 */
public final class DataModule_ProvidesDeviceRegIdSharedPrefsFactory
    implements b_2<SharedPreferences> {
  private final DataModule module;

  private final a_2<Context> contextProvider;

  public DataModule_ProvidesDeviceRegIdSharedPrefsFactory(
      DataModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(
      DataModule module, a_2<Context> contextProvider) {
    return proxyProvidesDeviceRegIdSharedPrefs(module, contextProvider.get());
  }

  public static DataModule_ProvidesDeviceRegIdSharedPrefsFactory create(
      DataModule module, a_2<Context> contextProvider) {
    return new DataModule_ProvidesDeviceRegIdSharedPrefsFactory(module, contextProvider);
  }

  /**
   * The module method must not return null. The message here names that rule for this binding.
   */
  public static SharedPreferences proxyProvidesDeviceRegIdSharedPrefs(
      DataModule instance, Context context) {
    return d.a(
        instance.providesDeviceRegIdSharedPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
