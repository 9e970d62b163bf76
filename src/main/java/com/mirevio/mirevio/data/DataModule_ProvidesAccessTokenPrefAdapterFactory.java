/*
 * Supplies the access token preference adapter by calling
 * DataModule.providesAccessTokenPrefAdapter. That call takes no inputs, so the module is the only
 * state held.
 */
package com.mirevio.mirevio.data;

import com.mirevio.mirevio.data.model.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A new Gson adapter for the access token preference on every get().
 */
public final class DataModule_ProvidesAccessTokenPrefAdapterFactory implements Factory<GsonPreferenceAdapter<AccessToken>> {
  private final DataModule module;

  public DataModule_ProvidesAccessTokenPrefAdapterFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public GsonPreferenceAdapter<AccessToken> get() {
    // If the module returns null, this fails with a NullPointerException and the message below.
    return Preconditions.checkNotNull(module.providesAccessTokenPrefAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DataModule_ProvidesAccessTokenPrefAdapterFactory create(DataModule module) {
    return new DataModule_ProvidesAccessTokenPrefAdapterFactory(module);
  }
}
