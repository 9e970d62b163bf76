/*
 * Dagger factory for the user Preference. get() pulls a SharedPreferences and then an adapter from
 * its two providers and passes both to providesUserPrefs. That method may write a seed user into
 * those preferences during the call, so calling get() can have that side effect.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesUserPrefsFactory
    implements Factory<Preference<User>> {
  private final DataModule module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<GsonPreferenceAdapter<User>>
      adapterProvider;

  public DataModule_ProvidesUserPrefsFactory(
      DataModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<GsonPreferenceAdapter<User>> adapterProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public Preference<User> get() {
    return provideInstance(module, prefsProvider, adapterProvider);
  }

  public static Preference<User> provideInstance(
      DataModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<GsonPreferenceAdapter<User>> adapterProvider) {
    // The preferences provider is called before the adapter provider, in argument order.
    return proxyProvidesUserPrefs(module, prefsProvider.get(), adapterProvider.get());
  }

  public static DataModule_ProvidesUserPrefsFactory create(
      DataModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<GsonPreferenceAdapter<User>> adapterProvider) {
    return new DataModule_ProvidesUserPrefsFactory(
        module, prefsProvider, adapterProvider);
  }

  /**
   * The adapter arrives as Object and is cast to GsonPreferenceAdapter. Erasure means only the raw
   * class is checked, so any other type fails here with ClassCastException. The annotation just
   * hides the unchecked-cast warning.
   */
  @SuppressWarnings("unchecked")
  public static Preference<User> proxyProvidesUserPrefs(
      DataModule instance,
      SharedPreferences prefs,
      Object adapter) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesUserPrefs(prefs, (GsonPreferenceAdapter<User>) adapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
