/*
 * Dagger Factory for ChannelModule.providesBandwidthMeter; get, provideInstance and the proxy call
 * one another in that order, ending in a module call whose null result is rejected.
 */
package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesBandwidthMeter()}.
 */
public final class ChannelModule_ProvidesBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final ChannelModule module;

  public ChannelModule_ProvidesBandwidthMeterFactory(ChannelModule module) {
    this.module = module;
  }

  @Override
  public DefaultBandwidthMeter get() {
    return provideInstance(module);
  }

  public static DefaultBandwidthMeter provideInstance(ChannelModule module) {
    return proxyProvidesBandwidthMeter(module);
  }

  public static ChannelModule_ProvidesBandwidthMeterFactory create(ChannelModule module) {
    return new ChannelModule_ProvidesBandwidthMeterFactory(module);
  }

  public static DefaultBandwidthMeter proxyProvidesBandwidthMeter(ChannelModule instance) {
    // No caching here: each call reaches the module, which builds a new DefaultBandwidthMeter.
    return Preconditions.checkNotNull(instance.providesBandwidthMeter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
