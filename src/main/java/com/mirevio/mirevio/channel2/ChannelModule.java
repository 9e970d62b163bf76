/*
 * Supplies the channel screen's objects to Dagger: a channel presenter, two VideoPlayerPresenter
 * variants, and an ExoPlayer with its track selection chain. Each presenter is built from the
 * stored user preference plus the matching API. Every method constructs a new object on each call,
 * and nothing here caches the results.
 */
package com.mirevio.mirevio.channel2;

import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.mirevio.mirevio.channel2.presenter.BroadcastPlayerPresenterImpl;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenterImpl;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.channel2.presenter.VodPlayerPresenterImpl;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.socket.SocketHelper;

import dagger.Module;
import dagger.Provides;

/**
 * Each provider is marked ChannelScope2. The player is built from a chain: DefaultBandwidthMeter feeds AdaptiveTrackSelection.Factory, which
 * feeds DefaultTrackSelector, which feeds SimpleExoPlayer.
 */
@Module
public class ChannelModule {

    @Provides
    @ChannelScope2
    ChannelPresenter providesChannelPresenter(Preference<User> userPref,
                                                       FriendApi api) {
        return new ChannelPresenterImpl(userPref, api);
    }

    @Provides
    @ChannelScope2
    VideoPlayerPresenter providesBroadcastPlayerPresenter(Preference<User> userPref,
                BroadcastApi api, SocketHelper helper) {
        // Only this presenter gets the SocketHelper; the Vod variant returns the same
        // VideoPlayerPresenter type without one.
        return new BroadcastPlayerPresenterImpl(userPref, api, helper);
    }

    @Provides
    @ChannelScope2
    VideoPlayerPresenter providesVodPlayerPresenter(Preference<User> userPref,
                                               BroadcastApi api) {
        return new VodPlayerPresenterImpl(userPref, api);
    }

    @Provides
    @ChannelScope2
    DefaultBandwidthMeter providesBandwidthMeter() {
        // Start of the player chain; this meter type is what the track selection factory below
        // takes as its input.
        return new DefaultBandwidthMeter();
    }

    @Provides
    @ChannelScope2
    AdaptiveTrackSelection.Factory providesAdaptiveVideoTrackSelectionFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The adaptive factory consults the meter's bandwidth estimate when it picks track
        // quality.
        return new AdaptiveTrackSelection.Factory(bandwidthMeter);
    }

    @Provides
    @ChannelScope2
    com.google.android.exoplayer2.trackselection.DefaultTrackSelector providesTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        return new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
    }

    @Provides
    @ChannelScope2
    SimpleExoPlayer providesSimpleExoPlayer(Context context, com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector) {
        // A new DefaultLoadControl is created for each player instead of being injected, so the
        // player buffers with the library's default settings.
        return com.google.android.exoplayer2.ExoPlayerFactory.newSimpleInstance(context, trackSelector, new DefaultLoadControl());
    }
}
