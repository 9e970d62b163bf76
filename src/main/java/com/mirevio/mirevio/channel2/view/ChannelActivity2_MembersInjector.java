/*
 * Fills the injectable fields of ChannelActivity2 from eight javax.inject providers, following
 * Dagger's MembersInjector contract. create and the constructor only store the providers.
 * injectMembers, run on an already built activity, assigns every field at once, while each static
 * inject method sets a single field from a value the caller already holds. Five fields receive a
 * value resolved at injection time. The other three, the two presenters and the ExoPlayer, receive
 * the provider itself so the activity can obtain instances later.
 */
package com.mirevio.mirevio.channel2.view;

import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class ChannelActivity2_MembersInjector implements MembersInjector<ChannelActivity2> {
  /**
   * Providers are stored, not resolved, at construction; nothing is fetched until injectMembers
   * runs.
   */
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider;

  private final javax.inject.Provider<ChannelPresenter> channelPresenterProvider;

  private final javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  /**
   * Track-selection types, resolved once per injection like the bandwidth meter.
   */
  private final javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider;

  private final javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider;

  private final javax.inject.Provider<SimpleExoPlayer> exoPlayerProvider;

  /**
   * Only stores references; a null provider is not rejected here and would fail with a
   * NullPointerException when injectMembers calls get on it.
   */
  public ChannelActivity2_MembersInjector(
      javax.inject.Provider<Preference<User>> myUserPrefProvider,
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider,
      javax.inject.Provider<ChannelPresenter> channelPresenterProvider,
      javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider,
      javax.inject.Provider<SimpleExoPlayer> exoPlayerProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.playerPresenterProvider = playerPresenterProvider;
    this.channelPresenterProvider = channelPresenterProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.adaptiveTrackSelectionFactoryProvider = adaptiveTrackSelectionFactoryProvider;
    this.exoPlayerProvider = exoPlayerProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, returning the instance behind
   * the MembersInjector interface.
   */
  public static MembersInjector<ChannelActivity2> create(
      javax.inject.Provider<Preference<User>> myUserPrefProvider,
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider,
      javax.inject.Provider<ChannelPresenter> channelPresenterProvider,
      javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider,
      javax.inject.Provider<SimpleExoPlayer> exoPlayerProvider) {
    return new ChannelActivity2_MembersInjector(
        myUserPrefProvider,
        supportFragmentInjectorProvider,
        playerPresenterProvider,
        channelPresenterProvider,
        bandwidthMeterProvider,
        trackSelectorProvider,
        adaptiveTrackSelectionFactoryProvider,
        exoPlayerProvider);
  }

  /**
   * The five resolved fields get whatever get returns at this moment; calling injectMembers again
   * reassigns all eight fields.
   */
  @Override
  public void injectMembers(ChannelActivity2 instance) {
    instance.myUserPref = myUserPrefProvider.get();
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    // Stored as providers rather than instances, so the activity decides when, and how often, to
    // call get for the presenters and the player.
    instance.playerPresenterProvider = playerPresenterProvider;
    instance.channelPresenterProvider = channelPresenterProvider;
    instance.bandwidthMeter = bandwidthMeterProvider.get();
    instance.trackSelector = trackSelectorProvider.get();
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactoryProvider.get();
    instance.exoPlayerProvider = exoPlayerProvider;
  }

  /**
   * Single-field setters with the same effect as the matching line in injectMembers, for callers
   * that already hold the value rather than a provider.
   */
  public static void injectMyUserPref(ChannelActivity2 instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectSupportFragmentInjector(
      ChannelActivity2 instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * Takes a provider, not a presenter, to match the field type.
   */
  public static void injectPlayerPresenterProvider(
      ChannelActivity2 instance, javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider) {
    instance.playerPresenterProvider = playerPresenterProvider;
  }

  public static void injectChannelPresenterProvider(
      ChannelActivity2 instance, javax.inject.Provider<ChannelPresenter> channelPresenterProvider) {
    instance.channelPresenterProvider = channelPresenterProvider;
  }

  public static void injectBandwidthMeter(ChannelActivity2 instance, DefaultBandwidthMeter bandwidthMeter) {
    instance.bandwidthMeter = bandwidthMeter;
  }

  public static void injectTrackSelector(
      ChannelActivity2 instance, com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {
    instance.trackSelector = trackSelector;
  }

  public static void injectAdaptiveTrackSelectionFactory(
      ChannelActivity2 instance, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  /**
   * As with the presenters, the player field holds a provider rather than a player.
   */
  public static void injectExoPlayerProvider(ChannelActivity2 instance, javax.inject.Provider<SimpleExoPlayer> exoPlayerProvider) {
    instance.exoPlayerProvider = exoPlayerProvider;
  }
}
