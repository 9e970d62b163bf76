/*
 * Dagger Factory that yields a DefaultTrackSelector from ChannelModule.providesTrackSelector. It
 * keeps the module and one Provider for the adaptive selection factory; get goes through
 * provideInstance, which resolves that Provider, and then through the proxy, which calls the
 * module and throws if it returns null.
 */
package com.mirevio.mirevio.channel2;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ChannelModule#providesTrackSelector(AdaptiveTrackSelection.Factory)}.
 */
public final class ChannelModule_ProvidesTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final ChannelModule module;
  private final javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider;

  public ChannelModule_ProvidesTrackSelectorFactory(ChannelModule module, javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    this.module = module;
    this.trackSelectionFactoryProvider = trackSelectionFactoryProvider;
  }

  /**
   * Every get builds a new DefaultTrackSelector from a freshly fetched AdaptiveTrackSelection.Factory.
   */
  @Override
  public DefaultTrackSelector get() {
    return provideInstance(module, trackSelectionFactoryProvider);
  }

  public static DefaultTrackSelector provideInstance(ChannelModule module, javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    // The Provider is read here, at call time, so the selection factory that gets wrapped is
    // whatever the Provider returns for this call.
    return proxyProvidesTrackSelector(module, trackSelectionFactoryProvider.get());
  }

  public static ChannelModule_ProvidesTrackSelectorFactory create(ChannelModule module, javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> trackSelectionFactoryProvider) {
    return new ChannelModule_ProvidesTrackSelectorFactory(module, trackSelectionFactoryProvider);
  }

  public static DefaultTrackSelector proxyProvidesTrackSelector(ChannelModule instance, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory) {
    // Usable directly with a selection factory already in hand; Dagger's checkNotNull throws
    // NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(instance.providesTrackSelector(trackSelectionFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
