/*
 * Controls a broadcaster's video player. bind either fetches the broadcaster's first listed
 * broadcast or takes one directly, then init chooses between the offline view and live playback.
 * For a live broadcast init sizes the player, prepares the stream, counts the viewer, starts a
 * one-second elapsed-time timer and polls every 5 seconds; when offline it only polls, every 30
 * seconds. Each poll result replaces the shared broadcast field and re-runs init when the live
 * status flips. unbind nulls the view and async callbacks check it; onViewPauses stops polling and
 * onViewResumes restarts it.
 */
package com.mirevio.mirevio.channel2.presenter;

import android.content.res.Configuration;
import android.net.Uri;

import timber.log.Timber;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.analytics.WatchBroadcastMetrics;
import com.mirevio.mirevio.channel2.view.VideoPlayerView;
import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.socket.SocketHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscription;

public class BroadcastPlayerPresenterImpl implements VideoPlayerPresenter {

    private BroadcastApi broadcastApi;
    private VideoPlayerView view;

    /**
     * Ticks the elapsed-time display once a second while the broadcast is live.
     */
    private Subscription liveBroadcastTimeUpdateSubscription;
    /**
     * Repeating poll for the broadcast; hasInitialized also reads it as the initialized flag.
     */
    private Subscription broadcastStatusSubscription;

    private String broadcasterId;

    private Broadcast broadcast;

    /**
     * Running live time in milliseconds, passed to the report dialog.
     */
    private long liveBroadcastTimeElapsedMillis;

    // Set while the player occupies the whole screen in vertical view
    private boolean isVerticalFullscreen = false;
    private int screenWidth;
    private int screenHeight;

    private User me;

    private SocketHelper socketHelper;

    public BroadcastPlayerPresenterImpl(Preference<User> me, BroadcastApi broadcastApi, SocketHelper socketHelper) {
        this.broadcastApi = broadcastApi;
        // The user is read from the preference once, at construction, and kept.
        this.me = me.get();
        this.socketHelper = socketHelper;
    }

    @Override
    public void bind(VideoPlayerView view, String broadcasterId, int screenWidth, int screenHeight) {
        this.view = view;
        this.broadcasterId = broadcasterId;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        view.showPlayerView(false);
        // Requests page 0 with a single item and retries up to twice on error before the error
        // handler runs.
        broadcastApi.getUserBroadcasts(broadcasterId, 0, 1)
                .retry(2L)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        broadcastList -> {
                            // unbind may have nulled the view before the reply arrives; the result
                            // is then dropped.
                            if (this.view == null) {
                                return;
                            }
                            //Show broadcast if available
                            if (broadcastList.size() < 1) {
                                // An empty list counts as offline, so init shows the offline view.
                                broadcast = null;
                            } else {
                                broadcast = broadcastList.get(0);
                                WatchBroadcastMetrics.getInstance().setBroadcast(broadcast);
                            }
                            init();
                        },
                        (Action1<Throwable>) throwable -> {
                            Timber.w(throwable);
                            if (this.view != null) {
                                // A failed fetch is handled like having no broadcast, so polling
                                // at 30 seconds still starts.
                                broadcast = null;
                                init();
                            }
                        }
                );
    }

    @Override
    public void bind(VideoPlayerView view, Broadcast broadcast, int screenWidth, int screenHeight) {
        this.view = view;
        this.broadcast = broadcast;
        // The broadcaster id used for polling comes from the broadcast's user, which must be
        // non-null.
        this.broadcasterId = broadcast.user.id;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        view.showPlayerView(false);
        init();
    }

    @Override
    public void unbind() {
        unsubscribeAll();
        // The viewer that init counted for a live broadcast leaves again.
        if (broadcast != null && broadcast.isLive) {
            MirevioNetwork.getInstance().updateViewerCount(broadcast.id, false);
        }
        this.view = null;
    }

    private void init() {
        // Cancels the timer and poll of any earlier init so they do not run twice.
        unsubscribeAll();
        if (broadcast == null || !broadcast.isLive) {
            view.showOfflineView(true);
            initBroadcastStatusPolling(30);
            return;
        }
        view.showOfflineView(false);
        view.showPlayerView(true);
        // Shows the elapsed time at once instead of waiting for the first tick.
        updateLiveBroadcastElapsedTime(getBroadcastElapsedTime(broadcast.startDate));
        updateBroadcastInfo(broadcast);
        // Landscape sizing is used when the screen is wider than it is tall.
        if (screenWidth > screenHeight) {
            adjustPlayerSizeLandscape();
        } else {
            adjustPlayerSizePortrait();
        }
        prepareMedia();
        MirevioNetwork mirevioNetwork = MirevioNetwork.getInstance();
        // Counts this viewer; unbind removes the count if the broadcast is still live then.
        mirevioNetwork.updateViewerCount(broadcast.id, true);
        initLiveBroadcastElapsedTimer();
        initBroadcastStatusPolling(5);
    }

    private void unsubscribeAll() {
        if (liveBroadcastTimeUpdateSubscription != null && !liveBroadcastTimeUpdateSubscription.isUnsubscribed()) {
            liveBroadcastTimeUpdateSubscription.unsubscribe();
        }
        if (broadcastStatusSubscription != null && !broadcastStatusSubscription.isUnsubscribed()) {
            broadcastStatusSubscription.unsubscribe();
        }
    }

    private long getBroadcastElapsedTime(String startDate) {
        // Expects UTC timestamps with milliseconds and a literal Z; a parse failure is logged and
        // yields 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            long timestamp = format.parse(startDate).getTime();
            return System.currentTimeMillis() - timestamp;
        } catch (ParseException e) {
            Timber.w(e);
        }
        return 0;
    }

    private void initLiveBroadcastElapsedTimer() {
        // Starts from the parsed start time, then adds 1000 per tick instead of reading the clock
        // again.
        liveBroadcastTimeElapsedMillis = getBroadcastElapsedTime(broadcast.startDate);
        liveBroadcastTimeUpdateSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        elapsed -> {
                            liveBroadcastTimeElapsedMillis += 1000;
                            updateLiveBroadcastElapsedTime(liveBroadcastTimeElapsedMillis);
                        },
                        (Action1<Throwable>) Timber::w
                );

    }

    private void updateLiveBroadcastElapsedTime(long elapsedMillis) {
        // Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 1 hour, 2
        // minutes and 5 seconds.
        long hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis) -
                TimeUnit.HOURS.toMinutes(hours);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) -
                (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes));
        if (view != null) {
            view.setElapsedTime(hours, minutes, seconds);
        }
    }

    private void initBroadcastStatusPolling(int intervalSeconds) {
        // Cancels any previous subscription before replacing the field; init and onViewPauses
        // also cancel it.
        if (broadcastStatusSubscription != null && !broadcastStatusSubscription.isUnsubscribed()) {
            broadcastStatusSubscription.unsubscribe();
        }
        broadcastStatusSubscription = broadcastApi.getUserBroadcasts(broadcasterId, 0, 1)
                .repeatWhen(o -> o.delay(intervalSeconds, TimeUnit.SECONDS))
                .retryWhen(o -> o.delay(intervalSeconds, TimeUnit.SECONDS))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        broadcastList -> {
                            Broadcast newInfo = null;
                            if (broadcastList != null && broadcastList.size() >= 1) {
                                newInfo = broadcastList.get(0);
                            }
                            // Live status is compared before and after the field is replaced. A
                            // flip either way re-runs init, which cancels this poll, rebuilds the
                            // player or shows the offline view, and restarts polling at the
                            // matching interval.
                            boolean wasLive = broadcast != null && broadcast.isLive;
                            boolean isLive = (newInfo != null && newInfo.isLive);
                            broadcast = newInfo;
                            if ((!wasLive && isLive) || (wasLive && !isLive)) {
                                init();
                            } else {
                                // Without a flip, only the title and counts are refreshed.
                                updateBroadcastInfo(broadcast);
                            }
                        },
                        (Action1<Throwable>) Timber::w
                );
    }

    private void updateBroadcastInfo(Broadcast broadcastObject) {
        if (broadcastObject == null || view == null) {
            return;
        }
        // The game name is the title only while live; otherwise the title is cleared.
        if (broadcastObject.game != null && broadcastObject.isLive) {
            view.setTitle(broadcastObject.game.name);
        } else {
            view.setTitle("");
        }
        view.setLikeCount(broadcastObject.likes);
        view.setViewCount(broadcastObject.totalViews);
        view.setLiked(broadcastObject.currentLiked);
    }

    private void adjustPlayerSizePortrait() {
        float ratio;
        // Without a broadcast a fixed default ratio is used.
        if (broadcast == null) {
            ratio = 1.778f;
        } else {
            ratio = broadcast.width / (float) broadcast.height;
        }

        // On a 1080x1920 screen a 640x480 broadcast gives a ratio near 1.333, width 1080 and
        // height rounded to 810; a 720x1280 broadcast gives ratio 0.5625 and height (int) 607.5 =
        // 607.
        int width = screenWidth;
        int height;

        // After this step width is at most the shorter screen side.
        if (screenWidth > screenHeight) {
            width = screenHeight;
        }

        // A broadcast wider than the screen also caps width at the shorter side.
        if (broadcast != null && broadcast.width > screenWidth) {
            width = Math.min(screenWidth, screenHeight);
        }

        if (ratio > 1.0f) {
            height = Math.round(width / ratio);
        } else {
            height = (int) (width * ratio);
        }

        // A broadcast taller than the screen switches height to width times ratio, whatever the
        // ratio.
        if (broadcast != null && broadcast.height > screenHeight) {
            height = (int) (width * ratio);
        }

        view.setVideoSize(width, height, true);
    }

    private void adjustPlayerSizeLandscape() {
        int width = screenWidth;
        int height = screenHeight;
        // Width ends as the larger dimension, so 1080x1920 becomes 1920x1080.
        if (width > height) {
            width = screenWidth;
            height = screenHeight;
        } else {
            height = screenWidth;
            width = screenHeight;
        }
        view.setVideoSize(width, height, false);
    }

    private void prepareMedia() {
        // Needs a non-null broadcast; it is only called from init after the live check.
        Uri broadcastUri = Uri.parse(broadcast.getURL());
        view.prepareMedia(broadcastUri);
    }

    @Override
    public void onViewResumes() {
        view.startPlayer();
        // The socket joins only a live broadcast; polling resumes at 5 seconds when live and at 30
        // otherwise.
        if (broadcast == null) {
            initBroadcastStatusPolling(30);
        } else if (broadcast.isLive) {
            socketHelper.joinBroadcast(broadcast);
            initBroadcastStatusPolling(5);
        } else {
            initBroadcastStatusPolling(30);
        }
    }

    @Override
    public Broadcast getCurrentBroadcast() {
        return broadcast;
    }

    @Override
    public void onViewPauses() {
        view.pausePlayer();
        socketHelper.leaveBroadcast();
        // Only polling stops here; the elapsed-time subscription keeps running.
        if (broadcastStatusSubscription != null && !broadcastStatusSubscription.isUnsubscribed()) {
            broadcastStatusSubscription.unsubscribe();
        }
    }

    @Override
    public void onPlayerControlsVisibilityChanged(boolean areVisible) {
        // Ignored until polling runs, which also covers the time while paused.
        if (!hasInitialized()) {
            return;
        }
        if (broadcast != null && broadcast.isLive) {
            // While live, hiding the controls hides the like button only once the broadcast is
            // liked.
            if (!areVisible && broadcast.currentLiked) {
                view.showLikeButton(false);
            } else {
                view.showLikeButton(true);
            }
            view.showTopInfo(areVisible);
        } else {
            // When not live, the top info and the offline view stay shown whatever the controls
            // do.
            view.showTopInfo(true);
            view.setTitle("");
            view.showOfflineView(true);
        }
    }

    private boolean hasInitialized() {
        return broadcastStatusSubscription != null && !broadcastStatusSubscription.isUnsubscribed();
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
    public void onPlayerIdle() {
        //ignore
    }

    @Override
    public void onPlayerFinished() {
        view.showLoadingProgress(false);
    }

    @Override
    public void onReportButtonClicked() {
        // Guests and a missing user are sent to onboarding instead.
        if (me != null && !me.isGuest()) {
            if (view != null && broadcast != null) {
                // The dialog gets the running elapsed milliseconds, which stay 0 if the timer
                // never started.
                view.showReportDialog(broadcast, liveBroadcastTimeElapsedMillis);
            }
        } else {
            view.showOnboarding();
        }
    }

    @Override
    public void onLikeButtonClicked() {
        if (me != null && !me.isGuest()) {
            if (broadcast == null) {
                Timber.w(new RuntimeException("Broadcast object is null"));
                return;
            }
            // The cached liked flag picks the request; the flag and the view change only after the
            // server call succeeds.
            if (broadcast.currentLiked) {
                broadcastApi.unlikeBroadcast(broadcast.id)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    broadcast.currentLiked = false;
                                    if (view != null) {
                                        view.setLiked(false);
                                    }
                                },
                                (Action1<Throwable>) Timber::w
                        );
            } else {
                broadcastApi.likeBroadcast(broadcast.id)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                result -> {
                                    broadcast.currentLiked = true;
                                    if (view != null) {
                                        view.setLiked(true);
                                    }
                                },
                                (Action1<Throwable>) Timber::w
                        );
            }
        } else {
            view.showOnboarding();
        }
    }

    @Override
    public void onShareButtonClicked() {
        view.showShareOptions(broadcast);
    }

    @Override
    public void onViewersButtonClicked() {
        view.showViewers();
    }

    @Override
    public void onFullscreenButtonClicked(int screenOrientation) {
        // Needs a non-null broadcast. A 720x1280 broadcast has ratio 0.5625, so the first press
        // enters vertical fullscreen and the next returns to portrait; wider videos switch by
        // screen orientation.
        float ratio = broadcast.width / (float) broadcast.height;
        if (ratio < 1.0f && !isVerticalFullscreen) {
            view.setVerticalFullscreenMode();
            isVerticalFullscreen = true;
        } else if (isVerticalFullscreen) {
            view.setPortraitMode();
            isVerticalFullscreen = false;
        } else {
            if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                view.setFullscreenMode();
            } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                view.setPortraitMode();
            }
        }
    }

    @Override
    public void onScreenOrientationChanged(int screenOrientation) {
        // Other orientation values are ignored.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            adjustPlayerSizePortrait();
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            adjustPlayerSizeLandscape();
        }
    }
}
