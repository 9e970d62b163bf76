package com.mirevio.mirevio.game.data;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import rx.Observable;

public interface LegacyGameRepository {

    /**
     * Gets the game by gameId
     */
    Observable<Game> getGame(String gameId);

    /** Gets a list of featured games. */
    Observable<List<Game>> getFeaturedGames();

    /** Gets a list of popular games. */
    Observable<List<Game>> getPopularGames();

    /**
     * Gets the package name used to open a game
     */
    Observable<String> getGameDeeplink(Game game);

    /**
     * GameService passes page and pageSize to the API unchanged, as page and count.
     */
    Observable<List<Broadcast>> getGameBroadcasts(String gameId, int page, int pageSize);

    Observable<List<User>> getLeaderboardUsers(String gameId);

    /**
     * In GameService, both friend calls check the current user first and report a failed check as
     * an error on the stream.
     */
    Observable<Boolean> addFriend(User user);

    Observable<Boolean> removeFriend(User user);

}
