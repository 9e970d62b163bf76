package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.b.c;

import dagger.a.b_2;
import dagger.a.d;

/**
 * A {@link b_2} for {@link ChannelModule#providesTrackSelector(com.google.android.exoplayer2.b.a_2.a_3)}.
 */
public final class ChannelModule_ProvidesTrackSelectorFactory implements b_2<c> {
  private final ChannelModule module;
  private final javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> trackSelectionFactoryProvider;

  public ChannelModule_ProvidesTrackSelectorFactory(ChannelModule module, javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> trackSelectionFactoryProvider) {
    this.module = module;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  /**
   * Every get builds a new c from a freshly fetched a_2.a_3.
   */
  @Override
  public c get() {
    return provideInstance(module, trackSelectionFactoryProvider);
  }

  public static c provideInstance(ChannelModule module, javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> trackSelectionFactoryProvider) {
    // The input provider is queried here, so it is resolved on each call.
    return proxyProvidesTrackSelector(module, trackSelectionFactoryProvider.get());
  }

  public static ChannelModule_ProvidesTrackSelectorFactory create(ChannelModule module, javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> trackSelectionFactoryProvider) {
    return new ChannelModule_ProvidesTrackSelectorFactory(module, trackSelectionFactoryProvider);
  }

  public static c proxyProvidesTrackSelector(ChannelModule instance, com.google.android.exoplayer2.b.a_2.a_3 trackSelectionFactory) {
    // The module's result goes through d.a with the non-null message.
    return d.a(instance.providesTrackSelector(trackSelectionFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
