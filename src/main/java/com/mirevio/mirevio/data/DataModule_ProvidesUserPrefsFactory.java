package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.b.a.a.c;
import com.mirevio.mirevio.data.model.User;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Dagger factory for the user preference. Each get() resolves both providers and reruns the
 * module's seeding logic, which may write the guest or carried-over user again.
 */
public final class DataModule_ProvidesUserPrefsFactory
    implements b_2<c<User>> {
  private final DataModule module;

  private final a_2<SharedPreferences> prefsProvider;

  private final a_2<GsonPreferenceAdapter<User>>
      adapterProvider;

  public DataModule_ProvidesUserPrefsFactory(
      DataModule module,
      a_2<SharedPreferences> prefsProvider,
      a_2<GsonPreferenceAdapter<User>> adapterProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public c<User> get() {
    return provideInstance(module, prefsProvider, adapterProvider);
  }

  public static c<User> provideInstance(
      DataModule module,
      a_2<SharedPreferences> prefsProvider,
      a_2<GsonPreferenceAdapter<User>> adapterProvider) {
    return proxyProvidesUserPrefs(module, prefsProvider.get(), adapterProvider.get());
  }

  public static DataModule_ProvidesUserPrefsFactory create(
      DataModule module,
      a_2<SharedPreferences> prefsProvider,
      a_2<GsonPreferenceAdapter<User>> adapterProvider) {
    return new DataModule_ProvidesUserPrefsFactory(
        module, prefsProvider, adapterProvider);
  }

  /**
   * The adapter arrives as Object and is cast unchecked. provideInstance always passes a
   * GsonPreferenceAdapter, so the cast holds there. Direct callers passing any other type get a
   * ClassCastException.
   */
  @SuppressWarnings("unchecked")
  public static c<User> proxyProvidesUserPrefs(
      DataModule instance,
      SharedPreferences prefs,
      Object adapter) {
    return d.a(
        instance.providesUserPrefs(prefs, (GsonPreferenceAdapter<User>) adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
