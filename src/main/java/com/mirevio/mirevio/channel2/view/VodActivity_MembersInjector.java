package com.mirevio.mirevio.channel2.view;

import com.b.a.a.c;
import com.google.android.exoplayer2.ab;
import com.google.android.exoplayer2.upstream.i;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

/**
 * Fills VodActivity's injected fields from the providers passed in at construction.
 */
public final class VodActivity_MembersInjector implements a_2<VodActivity> {
  private final javax.a.a_2<c<User>> myUserPrefProvider;

  private final javax.a.a_2<i> bandwidthMeterProvider;

  private final javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider;

  private final javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider;

  private final javax.a.a_2<ab> playerProvider;

  private final javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider;

  private final javax.a.a_2<ChannelPresenter> channelPresenterProvider;

  public VodActivity_MembersInjector(
      javax.a.a_2<c<User>> myUserPrefProvider,
      javax.a.a_2<i> bandwidthMeterProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider,
      javax.a.a_2<ab> playerProvider,
      javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider,
      javax.a.a_2<ChannelPresenter> channelPresenterProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.trackSelectorProvider = trackSelectorProvider;
    this.adaptiveTrackSelectionFactoryProvider = adaptiveTrackSelectionFactoryProvider;
    this.playerProvider = playerProvider;
    this.playerPresenterProvider = playerPresenterProvider;
    this.channelPresenterProvider = channelPresenterProvider;
  }

  /**
   * Static factory; it gives the same result as calling the constructor.
   */
  public static a_2<VodActivity> create(
      javax.a.a_2<c<User>> myUserPrefProvider,
      javax.a.a_2<i> bandwidthMeterProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider,
      javax.a.a_2<ab> playerProvider,
      javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider,
      javax.a.a_2<ChannelPresenter> channelPresenterProvider) {
    return new VodActivity_MembersInjector(
        myUserPrefProvider, 
        bandwidthMeterProvider, 
        trackSelectorProvider, 
        adaptiveTrackSelectionFactoryProvider, 
        playerProvider, 
        playerPresenterProvider, 
        channelPresenterProvider);
  }

  /**
   * The first four values are fetched now, with one get each per injection. The last three are
   * handed over as providers, so the activity decides when to obtain instances.
   */
  @Override
  public void injectMembers(VodActivity instance) {
    // Fields are set in this order, and each get runs before its field is set. If a get throws,
    // the fields after it stay unset.
    injectMyUserPref(instance, myUserPrefProvider.get());
    injectBandwidthMeter(instance, bandwidthMeterProvider.get());
    injectTrackSelector(instance, trackSelectorProvider.get());
    injectAdaptiveTrackSelectionFactory(instance, adaptiveTrackSelectionFactoryProvider.get());
    // The provider itself is stored and get is not called, so no player instance is obtained
    // during injection.
    injectPlayerProvider(instance, playerProvider);
    injectPlayerPresenterProvider(instance, playerPresenterProvider);
    injectChannelPresenterProvider(instance, channelPresenterProvider);
  }

  /**
   * Each field has its own static setter, so one field can be set without building the whole
   * injector.
   */
  public static void injectMyUserPref(VodActivity instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectBandwidthMeter(VodActivity instance, i bandwidthMeter) {
    instance.bandwidthMeter = bandwidthMeter;
  }

  public static void injectTrackSelector(VodActivity instance, com.google.android.exoplayer2.b.c trackSelector) {
    instance.trackSelector = trackSelector;
  }

  public static void injectAdaptiveTrackSelectionFactory(
      VodActivity instance, com.google.android.exoplayer2.b.a_2.a_3 adaptiveTrackSelectionFactory) {
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  public static void injectPlayerProvider(
      VodActivity instance, javax.a.a_2<ab> playerProvider) {
    instance.playerProvider = playerProvider;
  }

  public static void injectPlayerPresenterProvider(
      VodActivity instance, javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider) {
    instance.playerPresenterProvider = playerPresenterProvider;
  }

  public static void injectChannelPresenterProvider(
      VodActivity instance, javax.a.a_2<ChannelPresenter> channelPresenterProvider) {
    instance.channelPresenterProvider = channelPresenterProvider;
  }
}
