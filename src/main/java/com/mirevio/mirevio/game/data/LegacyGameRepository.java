package com.mirevio.mirevio.game.data;

import com.mirevio.mirevio.data.model.Game;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.network.dto.broadcast.Broadcast;

import java.util.List;

import rx.f_2;

public interface LegacyGameRepository {

    /**
     * Gets the game by gameId
     */
    f_2<Game> getGame(String gameId);

    /** Gets a list of featured games. */
    f_2<List<Game>> getFeaturedGames();

    /** Gets a list of popular games. */
    f_2<List<Game>> getPopularGames();

    /**
     * Gets the package name used to open a game
     */
    f_2<String> getGameDeeplink(Game game);

    /**
     * GameService passes page and pageSize to the API unchanged, as page and count.
     */
    f_2<List<Broadcast>> getGameBroadcasts(String gameId, int page, int pageSize);

    f_2<List<User>> getLeaderboardUsers(String gameId);

    /**
     * In GameService, both friend calls check the current user first and report a failed check as
     * an error on the stream.
     */
    f_2<Boolean> addFriend(User user);

    f_2<Boolean> removeFriend(User user);

}
