/*
 * Drives the player screen. bindView stores the view and broadcast, hands the stream URL to the
 * view, and starts a repeating broadcast poll whose subscription unbindView cancels. The click and
 * player-state callbacks either forward to the view or only log. Methods that touch the view
 * assume bindView ran first, since only onControllerVisibilityChange checks for a missing view.
 */
package com.mirevio.mirevio.player.presenter;

import android.net.Uri;
import android.util.Log;

import com.mirevio.mirevio.data.api.BroadcastApi;
import com.mirevio.mirevio.network.BaseNetwork;
import com.mirevio.mirevio.network.MirevioNetwork;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;
import com.mirevio.mirevio.player.view.PlayerView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PlayerPresenterImpl implements PlayerPresenter {
    /**
     * Poll interval while the broadcast is not live; the 5-second value below applies while it is
     * live.
     */
    private static final long BROADCAST_POLLING_SECONDS = 30;
    private static final long STATISTICS_POLLING_SECONDS = 5;
    private PlayerView view;
    private BroadcastApi broadcastApi;
    /**
     * Kept so unbindView can stop the polling chain started in bindView.
     */
    private Subscription subscription;
    private Broadcast broadcast;

    public PlayerPresenterImpl(BroadcastApi broadcastApi) {
        this.broadcastApi = broadcastApi;
    }

    @Override
    public void bindView(PlayerView view, Broadcast broadcast, String channelOwnerId) {
        Log.e("presenter", "#" + hashCode());
        Log.e("presenter", broadcast.toString());
        this.view = view;
        this.broadcast = broadcast;
        updatePlayer();
        // just captures isLive once, so every repetition re-emits that bound-time value.
        // repeatWhen's function also runs once per subscription, so the delay is fixed for the
        // whole session: 30 s when not live, 5 s when live.
        subscription = Observable.just(this.broadcast.isLive)
                .repeatWhen(observable -> {
                    if (!this.broadcast.isLive)
                        return observable.delay(BROADCAST_POLLING_SECONDS, TimeUnit.SECONDS);
                    else
                        return observable.delay(STATISTICS_POLLING_SECONDS, TimeUnit.SECONDS);
                })
                .retry()
                .flatMap(isLive -> {
                    Observable<Broadcast> observable = null;
                    if (!isLive) {
                        Log.e("presenter", "NOT LIVE getUserBroadcasts()");
                        // Only the first element of the returned list is kept. An empty list makes
                        // get(0) throw IndexOutOfBoundsException. That error ends the chain in the
                        // error callback, because retry sits above flatMap and only resubscribes
                        // the source.
                        observable = broadcastApi.getUserBroadcasts(channelOwnerId, 0, 1)
                                .map(broadcasts -> broadcasts.get(0));
                    } else
                    {
                        Log.e("presenter", " LIVE getBroadcastInfo()");
                    }
                    return observable;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(broadcastStats -> {
                    // Fetched broadcasts are only logged; neither the stored broadcast nor the
                    // view is updated from them.
                    Log.e("presenter", broadcastStats.toString());
                }, error -> {
                    error.printStackTrace();
                    Log.e("presenter", "error fetching broadcast");
                });

    }

    private void updateBroadcastStats() {

    }


    private void updatePlayerView() {
        view.setTitle(broadcast.title);
        if (!broadcast.isLive) {
            view.showPersistentLikeButton(false);
        }
        else {
            view.showPersistentLikeButton(!broadcast.currentLiked);
            view.setLikesCount(broadcast.likes);
            view.setLiked(broadcast.currentLiked);
        }
        if (!broadcast.isLive) {
            view.showPersistentLikeButton(false);
        }
        else {
            view.showPersistentLikeButton(!broadcast.currentLiked);
            view.setLikesCount(broadcast.likes);
            view.setLiked(broadcast.currentLiked);
        }
    }

    private void updatePlayer() {
        // The broadcast builds its own stream URL, live or recorded.
        final Uri videoUri = Uri.parse(broadcast.getURL());
        // The view owns the actual playback and here only receives the parsed URI.
        view.prepareVideo(videoUri);
    }

    @Override
    public void unbindView() {
        // The guard lets this run before bindView or twice without error; view and broadcast stay
        // set after unbinding.
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void onControllerVisibilityChange(boolean visible) {
        Log.e("presenter", String.format("onControllerVisibilityChange(%s)", visible));
        if(view == null) {
            Log.e("presenter", "not bound to view");
        } else {
            view.showToolbar(visible);
            // Hiding the controls also hides the persistent like button, while showing them leaves
            // the button unchanged.
            if (!visible)
                view.showPersistentLikeButton(false);
        }
    }

    @Override
    public void onLikeButtonClicked() {
        Log.e("presenter", "onLikeButtonClicked()");
    }

    @Override
    public void onReportButtonClicked() {
        // The report screen needs a logged-in user, so a logged-out user gets the login screen
        // instead. When logged in, the report screen opens only after getReportCategories answers,
        // and the response itself is not passed on.
        if(!BaseNetwork.isLoggedIn()) {
            view.showLoginScreen();
        } else {
            MirevioNetwork.getInstance().getReportCategories(response -> {
                view.showReportScreen();
            });
        }
    }

    @Override
    public void onShareButtonClicked() {
        view.showShareChooser();
    }

    @Override
    public void onFullscreenButtonClicked() {
        Log.e("presenter", "onFullscreenButtonClicked()");
    }

    @Override
    public void onViewersButtonClicked() {
        view.showViewersScreen();
    }

    @Override
    public void onChatButtonClicked() {
        Log.e("presenter", "onChatButtonClicked()");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.e("presenter", String.format("onLoadingChanged(%s)", isLoading));
    }

    @Override
    public void onPlayerIdle() {
        Log.e("presenter", "onPlayerIdle()");
    }

    @Override
    public void onPlayerBuffering() {
        Log.e("presenter", "onPlayerBuffering()");
    }

    @Override
    public void onPlayerReady() {
        Log.e("presenter", "onPlayerReady()");
    }

    @Override
    public void onPlayerFinished() {
        Log.e("presenter", "onPlayerFinished()");
    }

    @Override
    public void onPlayerError(Throwable error) {
        Log.e("presenter", "onPlayerError()");
    }
}
