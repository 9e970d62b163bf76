/*
 * Presents a recorded broadcast in a video player view. bind sizes the player from the screen and
 * video dimensions, updates the viewer count and hands the parsed stream URL to the view. Later
 * calls forward lifecycle, player-state and button events to the view, and like and report require
 * a signed-in non-guest user. The broadcast set in bind is shared state: like results write its
 * currentLiked flag, which the controls-visibility handler and getCurrentBroadcast then see.
 */
package com.mirevio.mirevio.channel2.presenter;

import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.channel2.view.VideoPlayerView;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

public class VodPlayerPresenterImpl implements VideoPlayerPresenter {

    /**
     * Tracks whether a portrait-shaped broadcast is in vertical fullscreen; only
     * onFullscreenButtonClicked reads or sets it.
     */
    private boolean isVerticalFullscreen = false;
    private VideoPlayerView view;
    private BroadcastApi broadcastApi;

    private Broadcast broadcast;
    /**
     * Read once in the constructor, so a user change after construction is not seen here.
     */
    private User me;
    /**
     * Captured at bind and reused on orientation changes; adjustPlayerSizeLandscape takes their
     * max and min, so it works whichever way round they were reported.
     */
    private int screenWidth;
    private int screenHeight;

    public VodPlayerPresenterImpl(Preference<User> myUserPref, BroadcastApi broadcastApi) {
        this.me = myUserPref.get();
        this.broadcastApi = broadcastApi;
    }

    @Override
    public void bind(VideoPlayerView view, Broadcast broadcast, int screenWidth, int screenHeight) {
        this.view = view;
        this.broadcast = broadcast;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // A wider-than-tall screen gets the landscape size; anything else, including a square
        // screen, gets the portrait one.
        if (screenWidth > screenHeight)
            adjustPlayerSizeLandscape();
        else
            adjustPlayerSizePortrait();

        MirevioNetwork.getInstance().updateViewerCount(broadcast.id, true);
        prepareMedia();
    }

    @Override
    public void bind(VideoPlayerView view, String url, int width, int height) {

    }

    private void adjustPlayerSizePortrait() {
        // Ratio is video width over height, with a fixed 1.778 when no broadcast is bound.
        // Example: screen 1080x1920 and video 2000x1000 give ratio 2, target width 1080 and, since
        // the ratio exceeds 1, a height of round(1080/2) = 540.
        float ratio = broadcast == null ? 1.778f : broadcast.width / (float) broadcast.height;

        int targetWidth = screenWidth > screenHeight ? screenHeight : screenWidth;
        if (broadcast!=null && broadcast.width>screenWidth)
            targetWidth = Math.min(screenWidth, screenHeight);

        // Videos with a ratio of 1 or less use width times ratio, truncated; a video taller than
        // the screen also ends up with that value, whatever its ratio.
        int playerHeight = ratio > 1 ? Math.round(targetWidth / ratio) : (int) (targetWidth * ratio);
        if (broadcast!=null && broadcast.height>screenHeight) {
            playerHeight = (int) (targetWidth * ratio);
        }

        view.setVideoSize(targetWidth, playerHeight,true);
    }

    private void adjustPlayerSizeLandscape() {
        // The longer screen side becomes the width and the shorter the height, so the player fills
        // the screen whatever the video's aspect ratio.
        int targetWidth = screenWidth > screenHeight ? screenWidth : screenHeight;
        int targetHeight = screenWidth > screenHeight ? screenHeight : screenWidth;
        view.setVideoSize(targetWidth, targetHeight, false);
    }

    private void prepareMedia() {
        Uri uri = Uri.parse(broadcast.getURL());
        view.prepareMedia(uri);
    }

    @Override public void onPlayerIdle() {/* unimplemented */}

    @Override public void onViewersButtonClicked() { /* unimplemented for VOD*/ }

    @Override
    public void unbind() {
        view = null;
    }

    @Override
    public void onViewResumes() {
        view.startPlayer();
    }

    @Override
    public Broadcast getCurrentBroadcast() {
        return broadcast;
    }

    @Override
    public void onViewPauses() {
        view.pausePlayer();
    }

    @Override
    public void onPlayerControlsVisibilityChanged(boolean visible) {
        if(view == null) {
            Log.e("videoPresenter", "onPlayerControlsVisibilityChanged(), view == null");
            return;
        }
        // The like button hides only when the controls hide on an already-liked broadcast; in
        // every other case it is shown, while the top info simply follows visibility.
        if(!visible && broadcast.currentLiked) {
            view.showLikeButton(false);
        }
        else view.showLikeButton(true);
        view.showTopInfo(visible);
    }

    @Override
    public void onPlayerBuffering() {
        view.showLoadingProgress(true);
    }

    @Override
    public void onPlayerReady() {
        view.showLoadingProgress(false);
    }

    @Override
    public void onPlayerFinished() {
        view.showLoadingProgress(false);
    }

    @Override
    public void onReportButtonClicked() {
        if (me != null && !me.isGuest()) {
            view.showReportDialog(broadcast, -1L);
        }
        else {
            view.showOnboarding();
        }
    }

    @Override
    public void onLikeButtonClicked() {
        // Same gate as report. currentLiked picks unlike or like, and both it and the view change
        // only when the call succeeds; there is no retry, so a single failure is just logged.
        if (me != null && !me.isGuest()) {
            if(broadcast.currentLiked) {
                broadcastApi.unlikeBroadcast(broadcast.id).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            broadcast.currentLiked = false;
                            if(view != null) {
                                view.setLiked(false);
                            }
                        }, Timber::w);
            }
            else {
                broadcastApi.likeBroadcast(broadcast.id).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            broadcast.currentLiked = true;
                            if(view != null) {
                                view.setLiked(true);
                            }
                        }, Timber::w);
            }
        }
        else {
            view.showOnboarding();
        }
    }

    @Override
    public void onShareButtonClicked() {
        view.showShareOptions(broadcast);
    }

    @Override
    public void onFullscreenButtonClicked(int mode) {
        // A width over height below 1 counts as portrait-shaped, e.g. 720x1280 gives 0.5625. Such
        // a video alternates between vertical fullscreen and portrait mode. Any other video
        // follows the orientation passed in, going fullscreen from portrait and back to portrait
        // mode from landscape, and other values do nothing.
        final boolean isPortrait = (broadcast.width / (float) broadcast.height) < 1.0f;
        if (isPortrait && !isVerticalFullscreen) {
            view.setVerticalFullscreenMode();
            isVerticalFullscreen = true;
        } else if (isVerticalFullscreen) {
            view.setPortraitMode();
            isVerticalFullscreen = false;
        } else {
            if (mode == Configuration.ORIENTATION_PORTRAIT) {
                view.setFullscreenMode();
            } else if (mode == Configuration.ORIENTATION_LANDSCAPE) {
                view.setPortraitMode();
            }
        }
    }

    @Override
    public void onScreenOrientationChanged(int orientation) {
        // Orientation values other than portrait or landscape leave the size unchanged.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            adjustPlayerSizePortrait();
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            adjustPlayerSizeLandscape();
    }
}
