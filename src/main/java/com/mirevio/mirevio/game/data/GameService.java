/*
 * Implements the game repository on top of GameApi and FriendListRepository, turning each call
 * into an Observable that delivers on the Android main thread. Game reads pass straight through to
 * the API. The deeplink call needs no network and checks the game's package name locally. The
 * friend calls first read the current user from the stored preference and reach the friend
 * repository only when that user passes a login and verification check. subscribeOn(io) is added
 * only on the broadcast, leaderboard and friend calls.
 */
package com.mirevio.mirevio.game.data;

import com.f2prateek.rx.preferences.Preference;
import com.google.common.base.Strings;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.internal.exception.DeeplinkException;
import com.mirevio.mirevio.internal.exception.NotLoggedInException;
import com.mirevio.mirevio.internal.exception.NotVerifiedException;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Class that requests games from the server.
 *
 */
public class GameService implements LegacyGameRepository {

    /**
     * Built once from the preference so that each friend call can take the stored user as it is at
     * that moment.
     */
    private final Observable<User> userObservable;
    private final GameApi gameApi;
    private final FriendListRepository friendRepository;

    public GameService(Preference<User> myUserPref, FriendListRepository friendRepository, GameApi gameApi) {
        this.userObservable = myUserPref.asObservable();
        this.gameApi = gameApi;
        this.friendRepository = friendRepository;
    }

    /**
     * Gets game by gameId
     *
     */
    @Override
    public Observable<Game> getGame(String gameId) {
        return gameApi.getGame(gameId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets list of featured games
     *
     */
    @Override
    public Observable<List<Game>> getFeaturedGames() {
        return gameApi.getFeaturedGames()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Gets list of popular games
     *
     */
    @Override
    public Observable<List<Game>> getPopularGames() {
        return gameApi.getPopularGames()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the game's package name.
     * Emits an error if the package name is null or empty
     *
     */
    @Override
    public Observable<String> getGameDeeplink(Game game) {
        // The check runs at subscribe time, not when the Observable is built. A null or empty
        // package name ends in DeeplinkException and emits no item.
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            if (!Strings.isNullOrEmpty(game.packageName)) {
                subscriber.onNext(game.packageName);
                subscriber.onCompleted();
            } else {
                subscriber.onError(new DeeplinkException(game));
            }
        });
    }

    @Override
    public Observable<List<Broadcast>> getGameBroadcasts(String gameId, int page, int count) {
        // page and count go to the API unchanged. The request runs on the io scheduler and the
        // list arrives on the main thread.
        return gameApi.getGameBroadcasts(gameId, page, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<User>> getLeaderboardUsers(String gameId) {
        return gameApi.getGameLeaderboard(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> addFriend(User user) {
        // first() takes only the current user and completes, so a later change to the preference
        // does not repeat the request. A null or guest user fails with NotLoggedInException. A
        // user with an empty verifiedAt fails with NotVerifiedException carrying that user's
        // email. Otherwise the friend repository's result passes through.
        return userObservable.first()
                .flatMap(userNow -> {
                    if (userNow == null || userNow.isGuest()) {
                        return Observable.error(new NotLoggedInException());
                    } else if (Strings.isNullOrEmpty(userNow.verifiedAt)) {
                        return Observable.error(new NotVerifiedException(userNow.email));
                    }
                    return friendRepository.addFriend(user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Boolean> removeFriend(User user) {
        // The rules here differ from addFriend: a guest user is not rejected.
        return userObservable.first()
                .flatMap(userNow -> {
                    // Only a null user counts as not logged in here. The verifiedAt check still
                    // follows, so a guest with an empty verifiedAt fails with
                    // NotVerifiedException.
                    if (userNow == null) {
                        return Observable.error(new NotLoggedInException());
                    } if(Strings.isNullOrEmpty(userNow.verifiedAt)) {
                        return Observable.error(new NotVerifiedException(userNow.email));
                    }
                    return friendRepository.removeFriend(user);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
