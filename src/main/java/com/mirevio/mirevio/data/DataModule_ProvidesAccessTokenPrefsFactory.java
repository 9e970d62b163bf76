/*
 * Builds the access token preference from two inputs, the SharedPreferences and the adapter, each
 * taken from its own provider and passed to DataModule.providesAccessTokenPrefs. Nothing is cached
 * between calls. Each get() asks both providers again, and the module's result is checked for null
 * before it is returned.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The access token preference, built from the providers on every get().
 */
public final class DataModule_ProvidesAccessTokenPrefsFactory implements Factory<Preference<AccessToken>> {
  private final DataModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<GsonPreferenceAdapter<AccessToken>> adapterProvider;

  public DataModule_ProvidesAccessTokenPrefsFactory(DataModule module, Provider<SharedPreferences> prefsProvider, Provider<GsonPreferenceAdapter<AccessToken>> adapterProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Preference<AccessToken> get() {
    // The arguments are evaluated left to right, so prefsProvider is asked first, then
    // adapterProvider. If either call fails, providesAccessTokenPrefs never runs.
    return Preconditions.checkNotNull(module.providesAccessTokenPrefs(prefsProvider.get(), adapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesAccessTokenPrefsFactory create(DataModule module, Provider<SharedPreferences> prefsProvider, Provider<GsonPreferenceAdapter<AccessToken>> adapterProvider) {
    return new DataModule_ProvidesAccessTokenPrefsFactory(module, prefsProvider, adapterProvider);
  }
}
