/*
 * Fills a VodActivity's injected fields from seven providers when injectMembers is called. Four
 * dependencies are resolved immediately with get() and stored as values: the user preference,
 * bandwidth meter, track selector and adaptive selection factory. The player and both presenters
 * are stored as the providers themselves, so the activity decides when, and how often, to obtain
 * them. The static inject methods each set a single field and can be used on their own.
 */
package com.mirevio.mirevio.channel2.view;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class VodActivity_MembersInjector implements MembersInjector<VodActivity> {
  /**
   * Providers are held rather than their values, and nothing is resolved until injectMembers runs.
   */
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  private final javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  private final javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider;

  private final javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider;

  private final javax.inject.Provider<SimpleExoPlayer> playerProvider;

  private final javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider;

  private final javax.inject.Provider<ChannelPresenter> channelPresenterProvider;

  /**
   * Arguments are stored as passed, with no null checks.
   */
  public VodActivity_MembersInjector(
      javax.inject.Provider<Preference<User>> myUserPrefProvider,
      javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider,
      javax.inject.Provider<SimpleExoPlayer> playerProvider,
      javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider,
      javax.inject.Provider<ChannelPresenter> channelPresenterProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.adaptiveTrackSelectionFactoryProvider = adaptiveTrackSelectionFactoryProvider;
    this.playerProvider = playerProvider;
    this.playerPresenterProvider = playerPresenterProvider;
    this.channelPresenterProvider = channelPresenterProvider;
  }

  /**
   * Static factory equivalent to calling the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<VodActivity> create(
      javax.inject.Provider<Preference<User>> myUserPrefProvider,
      javax.inject.Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.DefaultTrackSelector> trackSelectorProvider,
      javax.inject.Provider<com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory> adaptiveTrackSelectionFactoryProvider,
      javax.inject.Provider<SimpleExoPlayer> playerProvider,
      javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider,
      javax.inject.Provider<ChannelPresenter> channelPresenterProvider) {
    return new VodActivity_MembersInjector(
        myUserPrefProvider, 
        bandwidthMeterProvider, 
        trackSelectorProvider, 
        adaptiveTrackSelectionFactoryProvider, 
        playerProvider, 
        playerPresenterProvider, 
        channelPresenterProvider);
  }

  @Override
  public void injectMembers(VodActivity instance) {
    // These four get() calls run at injection time, in this order. The values they return stay in
    // the activity's fields until something assigns those fields again.
    injectMyUserPref(instance, myUserPrefProvider.get());
    injectBandwidthMeter(instance, bandwidthMeterProvider.get());
    injectTrackSelector(instance, trackSelectorProvider.get());
    injectAdaptiveTrackSelectionFactory(instance, adaptiveTrackSelectionFactoryProvider.get());
    // Passes the provider object itself without calling get(), so the activity can request a
    // SimpleExoPlayer later. Whether each later get() yields a new instance depends on how that
    // binding is scoped.
    injectPlayerProvider(instance, playerProvider);
    injectPlayerPresenterProvider(instance, playerPresenterProvider);
    injectChannelPresenterProvider(instance, channelPresenterProvider);
  }

  /**
   * Writes the field directly, so the field must be accessible from this package. Each static
   * inject method works the same way and overwrites any earlier value.
   */
  public static void injectMyUserPref(VodActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectBandwidthMeter(VodActivity instance, DefaultBandwidthMeter bandwidthMeter) {
    instance.bandwidthMeter = bandwidthMeter;
  }

  public static void injectTrackSelector(VodActivity instance, com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {
    instance.trackSelector = trackSelector;
  }

  public static void injectAdaptiveTrackSelectionFactory(
      VodActivity instance, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory) {
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  /**
   * Stores the provider unresolved, so injection itself creates no SimpleExoPlayer.
   */
  public static void injectPlayerProvider(
      VodActivity instance, javax.inject.Provider<SimpleExoPlayer> playerProvider) {
    instance.playerProvider = playerProvider;
  }

  public static void injectPlayerPresenterProvider(
      VodActivity instance, javax.inject.Provider<VideoPlayerPresenter> playerPresenterProvider) {
    instance.playerPresenterProvider = playerPresenterProvider;
  }

  public static void injectChannelPresenterProvider(
      VodActivity instance, javax.inject.Provider<ChannelPresenter> channelPresenterProvider) {
    instance.channelPresenterProvider = channelPresenterProvider;
  }
}
