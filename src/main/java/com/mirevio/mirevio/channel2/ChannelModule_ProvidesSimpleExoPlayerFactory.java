package com.mirevio.mirevio.channel2;

import android.content.Context;

import com.google.android.exoplayer2.ab;
import com.google.android.exoplayer2.b.c;

import dagger.a.b_2;
import dagger.a.d;

/**
 * A {@link b_2} for {@link ChannelModule#providesSimpleExoPlayer(Context, c)}.
 */
public final class ChannelModule_ProvidesSimpleExoPlayerFactory implements b_2<ab> {
  private final ChannelModule module;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<c> trackSelectorProvider;

  public ChannelModule_ProvidesSimpleExoPlayerFactory(ChannelModule module, javax.a.a_2<Context> contextProvider, javax.a.a_2<c> trackSelectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.trackSelectorProvider = trackSelectorProvider;
  }

  /**
   * Each get runs the module method again, creating another ab through
   * com.google.android.exoplayer2.i.a.
   */
  @Override
  public ab get() {
    return provideInstance(module, contextProvider, trackSelectorProvider);
  }

  public static ab provideInstance(ChannelModule module, javax.a.a_2<Context> contextProvider, javax.a.a_2<c> trackSelectorProvider) {
    // The context and the c value are fetched from their providers on every call.
    return proxyProvidesSimpleExoPlayer(module, contextProvider.get(), trackSelectorProvider.get());
  }

  public static ChannelModule_ProvidesSimpleExoPlayerFactory create(ChannelModule module, javax.a.a_2<Context> contextProvider, javax.a.a_2<c> trackSelectorProvider) {
    return new ChannelModule_ProvidesSimpleExoPlayerFactory(module, contextProvider, trackSelectorProvider);
  }

  public static ab proxyProvidesSimpleExoPlayer(ChannelModule instance, Context context, c trackSelector) {
    // The result passes through d.a with the non-null message.
    return d.a(instance.providesSimpleExoPlayer(context, trackSelector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
