/*
 * Contract between the player screen and its logic. bindView starts a session with a broadcast and
 * its channel owner, unbindView ends it, and the remaining methods forward user taps and player
 * state changes.
 */
package com.mirevio.mirevio.player.presenter;

import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.player.view.PlayerView;

public interface PlayerPresenter {
    void bindView(PlayerView view, Broadcast broadcast, String channelOwnerId);

    void unbindView();

    void onControllerVisibilityChange(boolean visible);

    void onLikeButtonClicked();

    void onReportButtonClicked();

    void onShareButtonClicked();

    void onFullscreenButtonClicked();

    void onChatButtonClicked();

    void onViewersButtonClicked();

    void onLoadingChanged(boolean isLoading);

    void onPlayerIdle();

    void onPlayerBuffering();

    void onPlayerReady();

    void onPlayerFinished();

    void onPlayerError(Throwable error);
}
