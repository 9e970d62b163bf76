/*
 * Dagger factory for the integer Preference that providesLandingSitePref builds. get() delegates
 * to provideInstance, which pulls a SharedPreferences from its provider on each call. The proxy
 * then passes it to the module method and checks the Preference for null.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesLandingSitePrefFactory
    implements Factory<Preference<Integer>> {
  private final DataModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public DataModule_ProvidesLandingSitePrefFactory(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<Integer> get() {
    return provideInstance(module, prefsProvider);
  }

  public static Preference<Integer> provideInstance(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    // A fresh prefsProvider.get() happens per get(). This factory keeps no instance between calls.
    return proxyProvidesLandingSitePref(module, prefsProvider.get());
  }

  public static DataModule_ProvidesLandingSitePrefFactory create(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    return new DataModule_ProvidesLandingSitePrefFactory(module, prefsProvider);
  }

  public static Preference<Integer> proxyProvidesLandingSitePref(
      DataModule instance, SharedPreferences prefs) {
    // Throws NullPointerException with this message if the module ever returns null.
    return Preconditions.checkNotNull(
        instance.providesLandingSitePref(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
