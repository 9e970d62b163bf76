package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.b.a.a.c;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Dagger factory for the landing-site preference. Each get() fetches the SharedPreferences again
 * and asks the module for a new preference object. Nothing is cached here.
 */
public final class DataModule_ProvidesLandingSitePrefFactory
    implements b_2<c<Integer>> {
  private final DataModule module;

  private final a_2<SharedPreferences> prefsProvider;

  public DataModule_ProvidesLandingSitePrefFactory(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public c<Integer> get() {
    return provideInstance(module, prefsProvider);
  }

  public static c<Integer> provideInstance(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    return proxyProvidesLandingSitePref(module, prefsProvider.get());
  }

  public static DataModule_ProvidesLandingSitePrefFactory create(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    return new DataModule_ProvidesLandingSitePrefFactory(module, prefsProvider);
  }

  /**
   * The module method must never return null. The message states that rule.
   */
  public static c<Integer> proxyProvidesLandingSitePref(
      DataModule instance, SharedPreferences prefs) {
    return d.a(
        instance.providesLandingSitePref(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
