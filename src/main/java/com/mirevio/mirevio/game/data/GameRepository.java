/*
 * Declares asynchronous game data operations as RxJava Observables: a game by id, featured and
 * popular lists, broadcasts by offset and limit, leaderboard users, a deeplink for a game, and
 * friend add or remove calls that emit a Boolean.
 */
package com.mirevio.mirevio.game.data;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import rx.Observable;

public interface GameRepository {
    Observable<Game> getGame(String gameId);

    Observable<List<Game>> getFeaturedGames();

    Observable<List<Game>> getPopularGames();

    Observable<List<Broadcast>> getGameBroadcasts(String gameId, int offset, int limit);

    Observable<List<User>> getLeaderboardUsers(String gameId);

    Observable<String> getGameDeeplink(Game game);

    Observable<Boolean> addFriend(User user);

    Observable<Boolean> removeFriend(User user);
}
