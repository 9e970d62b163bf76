package com.mirevio.mirevio.channel2.view;

import android.support.v4.app.Fragment;

import com.b.a.a.c;
import com.google.android.exoplayer2.ab;
import com.google.android.exoplayer2.upstream.i;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;
import dagger.android.DispatchingAndroidInjector;

/**
 * Fills ChannelActivity2's injectable fields from the providers given at construction.
 */
public final class ChannelActivity2_MembersInjector implements a_2<ChannelActivity2> {
  private final javax.a.a_2<c<User>> myUserPrefProvider;

  private final javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider;

  private final javax.a.a_2<ChannelPresenter> channelPresenterProvider;

  private final javax.a.a_2<i> bandwidthMeterProvider;

  private final javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider;

  private final javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider;

  private final javax.a.a_2<ab> exoPlayerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public ChannelActivity2_MembersInjector(
      javax.a.a_2<c<User>> myUserPrefProvider,
      javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider,
      javax.a.a_2<ChannelPresenter> channelPresenterProvider,
      javax.a.a_2<i> bandwidthMeterProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider,
      javax.a.a_2<ab> exoPlayerProvider) {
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
   * The argument order must match the constructor's, since the values are passed through by
   * position.
   */
  public static a_2<ChannelActivity2> create(
      javax.a.a_2<c<User>> myUserPrefProvider,
      javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider,
      javax.a.a_2<ChannelPresenter> channelPresenterProvider,
      javax.a.a_2<i> bandwidthMeterProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.c> trackSelectorProvider,
      javax.a.a_2<com.google.android.exoplayer2.b.a_2.a_3> adaptiveTrackSelectionFactoryProvider,
      javax.a.a_2<ab> exoPlayerProvider) {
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

  @Override
  public void injectMembers(ChannelActivity2 instance) {
    // These fields get values resolved with get() once, at injection time.
    instance.myUserPref = myUserPrefProvider.get();
    instance.supportFragmentInjector = supportFragmentInjectorProvider.get();
    // The presenter providers are stored as providers, not values, so the activity chooses when to
    // call get().
    instance.playerPresenterProvider = playerPresenterProvider;
    instance.channelPresenterProvider = channelPresenterProvider;
    instance.bandwidthMeter = bandwidthMeterProvider.get();
    instance.trackSelector = trackSelectorProvider.get();
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactoryProvider.get();
    // Also stored as a provider rather than a resolved value.
    instance.exoPlayerProvider = exoPlayerProvider;
  }

  /**
   * Each static method sets a single field directly, with no provider involved.
   */
  public static void injectMyUserPref(ChannelActivity2 instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectSupportFragmentInjector(
      ChannelActivity2 instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectPlayerPresenterProvider(
      ChannelActivity2 instance, javax.a.a_2<VideoPlayerPresenter> playerPresenterProvider) {
    instance.playerPresenterProvider = playerPresenterProvider;
  }

  public static void injectChannelPresenterProvider(
      ChannelActivity2 instance, javax.a.a_2<ChannelPresenter> channelPresenterProvider) {
    instance.channelPresenterProvider = channelPresenterProvider;
  }

  public static void injectBandwidthMeter(ChannelActivity2 instance, i bandwidthMeter) {
    instance.bandwidthMeter = bandwidthMeter;
  }

  public static void injectTrackSelector(
      ChannelActivity2 instance, com.google.android.exoplayer2.b.c trackSelector) {
    instance.trackSelector = trackSelector;
  }

  public static void injectAdaptiveTrackSelectionFactory(
      ChannelActivity2 instance, com.google.android.exoplayer2.b.a_2.a_3 adaptiveTrackSelectionFactory) {
    instance.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
  }

  public static void injectExoPlayerProvider(ChannelActivity2 instance, javax.a.a_2<ab> exoPlayerProvider) {
    instance.exoPlayerProvider = exoPlayerProvider;
  }
}
