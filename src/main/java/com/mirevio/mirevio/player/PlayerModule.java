/*
 * Supplies the player feature's presenter and media player, each marked PlayerScope so the
 * component keeps one of each. The presenter is built around the BroadcastApi taken from the app
 * graph. The player is assembled from an adaptive track selector and default buffering control.
 */
package com.mirevio.mirevio.player;

import android.content.Context;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.player.presenter.PlayerPresenter;
import com.mirevio.mirevio.player.presenter.PlayerPresenterImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class PlayerModule {
    /**
     * Held from construction and used as the context for creating the player.
     */
    private Context playerContext;

    public PlayerModule(Context playerContext) {
        this.playerContext = playerContext;
    }

    @PlayerScope
    @Provides
    PlayerPresenter providesPlayerPresenter(BroadcastApi broadcastApi) {
        return new PlayerPresenterImpl(broadcastApi);
    }

    @PlayerScope
    @Provides
    SimpleExoPlayer providesSimpleExoPlayer(Context context) {
        // Adaptive selection switches video quality using the throughput measured by the bandwidth
        // meter.
        final TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveVideoTrackSelection.Factory(new DefaultBandwidthMeter());

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        return ExoPlayerFactory.newSimpleInstance(playerContext, trackSelector, loadControl);
    }

}
