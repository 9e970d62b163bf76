/*
 * Creates a SimpleExoPlayer on each get by asking its provider for a Context and passing it to the
 * module. It keeps no instance, so reuse depends on the wrapping provider.
 */
package com.mirevio.mirevio.player;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerModule_ProvidesSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final PlayerModule module;
  private final Provider<Context> contextProvider;

  public PlayerModule_ProvidesSimpleExoPlayerFactory(PlayerModule module, Provider<Context> contextProvider) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    SimpleExoPlayer returnValue = module.providesSimpleExoPlayer(contextProvider.get());
    // Null from the module becomes a NullPointerException, so injected fields never receive null.
    if (returnValue == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return returnValue;
  }

  public static Factory<SimpleExoPlayer> create(PlayerModule module, Provider<Context> contextProvider) {
    return new PlayerModule_ProvidesSimpleExoPlayerFactory(module, contextProvider);
  }
}
