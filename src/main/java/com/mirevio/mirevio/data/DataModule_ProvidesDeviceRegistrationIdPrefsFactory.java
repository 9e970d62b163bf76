package com.mirevio.mirevio.data;

import android.content.SharedPreferences;

import com.b.a.a.c;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Takes whichever SharedPreferences the graph binds for it. Nothing here ties it to the dev_reg_id
 * file. Every get() builds a new preference object.
 */
public final class DataModule_ProvidesDeviceRegistrationIdPrefsFactory
    implements b_2<c<String>> {
  private final DataModule module;

  private final a_2<SharedPreferences> prefsProvider;

  public DataModule_ProvidesDeviceRegistrationIdPrefsFactory(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public c<String> get() {
    return provideInstance(module, prefsProvider);
  }

  public static c<String> provideInstance(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    return proxyProvidesDeviceRegistrationIdPrefs(module, prefsProvider.get());
  }

  public static DataModule_ProvidesDeviceRegistrationIdPrefsFactory create(
      DataModule module, a_2<SharedPreferences> prefsProvider) {
    return new DataModule_ProvidesDeviceRegistrationIdPrefsFactory(module, prefsProvider);
  }

  /**
   * The module method must not return null. The message records that requirement.
   */
  public static c<String> proxyProvidesDeviceRegistrationIdPrefs(
      DataModule instance, SharedPreferences prefs) {
    return d.a(
        instance.providesDeviceRegistrationIdPrefs(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
