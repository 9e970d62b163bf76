/*
 * Supplies SharedPreferences to Dagger's provider-style lookup. get() pulls a Context from the
 * injected provider and passes it to the module's providesUserSharedPrefs. The static helpers let
 * callers build the factory or run the provision directly. A null result fails fast with a
 * NullPointerException instead of being handed on.
 */
package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesUserSharedPrefsFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidesUserSharedPrefsFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // No value is cached here, so each get() asks the context provider again and calls the module
    // anew.
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(DataModule module,
      Provider<Context> contextProvider) {
    return proxyProvidesUserSharedPrefs(module, contextProvider.get());
  }

  public static DataModule_ProvidesUserSharedPrefsFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidesUserSharedPrefsFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidesUserSharedPrefs(DataModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.providesUserSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
