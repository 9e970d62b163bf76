/*
 * Dagger factory for the Gson adapter of the user Preference. It needs no other dependency, so it
 * holds only the module.
 */
package com.mirevio.mirevio.data;

import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesUserPrefAdapterFactory
    implements Factory<GsonPreferenceAdapter<User>> {
  private final DataModule module;

  public DataModule_ProvidesUserPrefAdapterFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public GsonPreferenceAdapter<User> get() {
    return provideInstance(module);
  }

  public static GsonPreferenceAdapter<User> provideInstance(DataModule module) {
    // Each call reaches providesUserPrefAdapter, which builds a new adapter around a new Gson.
    return proxyProvidesUserPrefAdapter(module);
  }

  public static DataModule_ProvidesUserPrefAdapterFactory create(DataModule module) {
    return new DataModule_ProvidesUserPrefAdapterFactory(module);
  }

  public static GsonPreferenceAdapter<User> proxyProvidesUserPrefAdapter(DataModule instance) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providesUserPrefAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
