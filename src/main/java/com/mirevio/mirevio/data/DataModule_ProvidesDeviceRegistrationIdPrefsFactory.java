/*
 * Dagger factory for the string Preference of the device registration id. get() takes a
 * SharedPreferences from prefsProvider and passes it to providesDeviceRegistrationIdPrefs, which
 * wraps it with the key and default. A null result is rejected before anything is returned.
 */
package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesDeviceRegistrationIdPrefsFactory
    implements Factory<Preference<String>> {
  private final DataModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public DataModule_ProvidesDeviceRegistrationIdPrefsFactory(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<String> get() {
    return provideInstance(module, prefsProvider);
  }

  public static Preference<String> provideInstance(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    // The SharedPreferences used is whatever prefsProvider yields on this call. Key and default
    // come only from the module.
    return proxyProvidesDeviceRegistrationIdPrefs(module, prefsProvider.get());
  }

  public static DataModule_ProvidesDeviceRegistrationIdPrefsFactory create(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    return new DataModule_ProvidesDeviceRegistrationIdPrefsFactory(module, prefsProvider);
  }

  public static Preference<String> proxyProvidesDeviceRegistrationIdPrefs(
      DataModule instance, SharedPreferences prefs) {
    // The null check throws NullPointerException with this message rather than handing null to the
    // caller.
    return Preconditions.checkNotNull(
        instance.providesDeviceRegistrationIdPrefs(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
