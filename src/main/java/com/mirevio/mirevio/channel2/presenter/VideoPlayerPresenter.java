/*
 * Contract between a video player screen and its presenter: binding with either a broadcast or a
 * URL plus a screen size, unbinding, and forwarding lifecycle, button, orientation and
 * player-state events, with the bound broadcast readable through getCurrentBroadcast.
 */
package com.mirevio.mirevio.channel2.presenter;

import com.mirevio.mirevio.channel2.view.VideoPlayerView;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public interface VideoPlayerPresenter {
    void bind(VideoPlayerView view, Broadcast broadcast, int screenWidth, int screenHeight);

    void bind(VideoPlayerView view, String url, int width, int height);

    void unbind();

    Broadcast getCurrentBroadcast();

    void onViewResumes();

    void onViewPauses();

    void onViewersButtonClicked();

    void onLikeButtonClicked();

    void onShareButtonClicked();

    void onReportButtonClicked();

    void onFullscreenButtonClicked(int screenOrientation);

    void onScreenOrientationChanged(int screenOrientation);

    void onPlayerControlsVisibilityChanged(boolean visible);

    void onPlayerBuffering();

    void onPlayerReady();

    void onPlayerIdle();

    void onPlayerFinished();
}
