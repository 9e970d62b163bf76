/*
 * Dagger factory that hands out the SharedPreferences opened by the module's providesAbTestPrefs.
 * get() goes through provideInstance, which asks the Context provider for a Context on every call.
 * The proxy then calls the module and rejects a null result.
 */
package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesAbTestPrefsFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidesAbTestPrefsFactory(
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
    // The Context is fetched at call time, not at construction, so this factory holds only the
    // provider.
    return proxyProvidesAbTestPrefs(module, contextProvider.get());
  }

  public static DataModule_ProvidesAbTestPrefsFactory create(
      DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesAbTestPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidesAbTestPrefs(
      DataModule instance, Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        instance.providesAbTestPrefs(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
