/*
 * Hands a Context from its provider to DataModule.providesAuthSharedPrefs and returns the
 * SharedPreferences the module gives back. Each get() fetches the Context and calls the module
 * again; nothing is kept between calls.
 */
package com.mirevio.mirevio.data;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The SharedPreferences file that holds the access token.
 */
public final class DataModule_ProvidesAuthSharedPrefsFactory implements Factory<SharedPreferences> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidesAuthSharedPrefsFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(module.providesAuthSharedPrefs(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesAuthSharedPrefsFactory create(DataModule module, Provider<Context> contextProvider) {
    return new DataModule_ProvidesAuthSharedPrefsFactory(module, contextProvider);
  }
}
