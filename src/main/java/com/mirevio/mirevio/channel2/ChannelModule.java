package com.mirevio.mirevio.channel2;

import android.content.Context;

import com.b.a.a.c;
import com.google.android.exoplayer2.ab;
import com.google.android.exoplayer2.b.a_2;
import com.google.android.exoplayer2.e;
import com.google.android.exoplayer2.upstream.i;
import com.mirevio.mirevio.channel2.presenter.BroadcastPlayerPresenterImpl;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenter;
import com.mirevio.mirevio.channel2.presenter.ChannelPresenterImpl;
import com.mirevio.mirevio.channel2.presenter.VideoPlayerPresenter;
import com.mirevio.mirevio.channel2.presenter.VodPlayerPresenterImpl;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.socket.SocketHelper;

/**
 * Each provider is marked ChannelScope2. The player is built from a chain: i feeds a_2.a_3, which
 * feeds com.google.android.exoplayer2.b.c, which feeds ab.
 */
public class ChannelModule {

    @ChannelScope2
    ChannelPresenter providesChannelPresenter(c<User> userPref,
                                                       FriendApi api) {
        return new ChannelPresenterImpl(userPref, api);
    }

    @ChannelScope2
    VideoPlayerPresenter providesBroadcastPlayerPresenter(c<User> userPref,
                BroadcastApi api, SocketHelper helper) {
        // Unlike the VOD presenter, this one also receives the SocketHelper.
        return new BroadcastPlayerPresenterImpl(userPref, api, helper);
    }

    @ChannelScope2
    VideoPlayerPresenter providesVodPlayerPresenter(c<User> userPref,
                                               BroadcastApi api) {
        return new VodPlayerPresenterImpl(userPref, api);
    }

    @ChannelScope2
    i providesBandwidthMeter() {
        return new i();
    }

    @ChannelScope2
    a_2.a_3 providesAdaptiveVideoTrackSelectionFactory(i bandwidthMeter) {
        return new a_2.a_3(bandwidthMeter);
    }

    @ChannelScope2
    com.google.android.exoplayer2.b.c providesTrackSelector(a_2.a_3 trackSelectionFactory) {
        return new com.google.android.exoplayer2.b.c(trackSelectionFactory);
    }

    @ChannelScope2
    ab providesSimpleExoPlayer(Context context, com.google.android.exoplayer2.b.c trackSelector) {
        // A new e is made on every call rather than injected.
        return com.google.android.exoplayer2.i.a(context, trackSelector, new e());
    }
}
