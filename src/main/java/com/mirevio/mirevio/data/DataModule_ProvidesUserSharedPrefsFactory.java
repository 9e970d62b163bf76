package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds the user SharedPreferences through DataModule, reading the Context from contextProvider
 * on every get(); nothing is cached, so each call asks the module again.
 */
public final class DataModule_ProvidesUserSharedPrefsFactory implements b_2<SharedPreferences> {
  private final DataModule module;

  private final a_2<Context> contextProvider;

  public DataModule_ProvidesUserSharedPrefsFactory(DataModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPreferences provideInstance(DataModule module,
      a_2<Context> contextProvider) {
    return proxyProvidesUserSharedPrefs(module, contextProvider.get());
  }

  public static DataModule_ProvidesUserSharedPrefsFactory create(DataModule module,
      a_2<Context> contextProvider) {
    return new DataModule_ProvidesUserSharedPrefsFactory(module, contextProvider);
  }

  /**
   * Static entry for callers that already hold a Context, skipping the provider lookup.
   */
  public static SharedPreferences proxyProvidesUserSharedPrefs(DataModule instance,
      Context context) {
    return d.a(instance.providesUserSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
