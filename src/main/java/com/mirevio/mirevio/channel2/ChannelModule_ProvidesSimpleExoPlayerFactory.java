/*
 * Dagger Factory that yields a SimpleExoPlayer from ChannelModule.providesSimpleExoPlayer. It
 * keeps Providers for the Context and the DefaultTrackSelector, and provideInstance resolves both
 * on every get before the proxy invokes the module and rejects null. Because the module calls
 * ExoPlayerFactory each time, every get creates a new player instance.
 */
package com.mirevio.mirevio.channel2;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesSimpleExoPlayer(Context, DefaultTrackSelector)}.
 */
public final class ChannelModule_ProvidesSimpleExoPlayerFactory implements Factory<SimpleExoPlayer> {
  private final ChannelModule module;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<DefaultTrackSelector> trackSelectorProvider;

  public ChannelModule_ProvidesSimpleExoPlayerFactory(ChannelModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DefaultTrackSelector> trackSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    return provideInstance(module, contextProvider, trackSelectorProvider);
  }

  public static SimpleExoPlayer provideInstance(ChannelModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DefaultTrackSelector> trackSelectorProvider) {
    // The Context is read before the track selector, and both are fetched for this player alone.
    return proxyProvidesSimpleExoPlayer(module, contextProvider.get(), trackSelectorProvider.get());
  }

  public static ChannelModule_ProvidesSimpleExoPlayerFactory create(ChannelModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DefaultTrackSelector> trackSelectorProvider) {
    return new ChannelModule_ProvidesSimpleExoPlayerFactory(module, contextProvider, trackSelectorProvider);
  }

  public static SimpleExoPlayer proxyProvidesSimpleExoPlayer(ChannelModule instance, Context context, DefaultTrackSelector trackSelector) {
    // A null result from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesSimpleExoPlayer(context, trackSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
