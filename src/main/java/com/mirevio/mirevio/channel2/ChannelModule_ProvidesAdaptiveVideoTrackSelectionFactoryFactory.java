package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.b.a_2;
import com.google.android.exoplayer2.upstream.i;

import dagger.a.b_2;
import dagger.a.d;

/**
 * A {@link b_2} for {@link ChannelModule#providesAdaptiveVideoTrackSelectionFactory(i)}.
 */
public final class ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory implements b_2<a_2.a_3> {
  private final ChannelModule module;
  private final javax.a.a_2<i> bandwidthMeterProvider;

  public ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory(ChannelModule module, javax.a.a_2<i> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  /**
   * Calls the module again on every get; no result is cached here.
   */
  @Override
  public a_2.a_3 get() {
    return provideInstance(module, bandwidthMeterProvider);
  }

  /**
   * The input is fetched from its provider on each call, not at construction.
   */
  public static a_2.a_3 provideInstance(ChannelModule module, javax.a.a_2<i> bandwidthMeterProvider) {
    return proxyProvidesAdaptiveVideoTrackSelectionFactory(module, bandwidthMeterProvider.get());
  }

  public static ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory create(ChannelModule module, javax.a.a_2<i> bandwidthMeterProvider) {
    return new ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory(module, bandwidthMeterProvider);
  }

  public static a_2.a_3 proxyProvidesAdaptiveVideoTrackSelectionFactory(ChannelModule instance, i bandwidthMeter) {
    // The module's result goes through d.a along with the non-null message before being returned.
    return d.a(instance.providesAdaptiveVideoTrackSelectionFactory(bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
