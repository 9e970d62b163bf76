/*
 * Dagger Factory that yields an AdaptiveTrackSelection.Factory from
 * ChannelModule.providesAdaptiveVideoTrackSelectionFactory. get passes through provideInstance,
 * which pulls a bandwidth meter from its Provider on every call and hands it to the proxy method;
 * the proxy calls the module and rejects a null result. Nothing is cached here, and each get
 * reaches the module again.
 */
package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesAdaptiveVideoTrackSelectionFactory(DefaultBandwidthMeter)}.
 */
public final class ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory implements Factory<AdaptiveTrackSelection.Factory> {
  private final ChannelModule module;
  private final javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory(ChannelModule module, javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public AdaptiveTrackSelection.Factory get() {
    return provideInstance(module, bandwidthMeterProvider);
  }

  public static AdaptiveTrackSelection.Factory provideInstance(ChannelModule module, javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    // The meter is resolved at call time, so whatever the Provider returns at that moment, shared
    // or new, feeds the factory.
    return proxyProvidesAdaptiveVideoTrackSelectionFactory(module, bandwidthMeterProvider.get());
  }

  public static ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory create(ChannelModule module, javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new ChannelModule_ProvidesAdaptiveVideoTrackSelectionFactoryFactory(module, bandwidthMeterProvider);
  }

  public static AdaptiveTrackSelection.Factory proxyProvidesAdaptiveVideoTrackSelectionFactory(ChannelModule instance, DefaultBandwidthMeter bandwidthMeter) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null.
    return Preconditions.checkNotNull(instance.providesAdaptiveVideoTrackSelectionFactory(bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
