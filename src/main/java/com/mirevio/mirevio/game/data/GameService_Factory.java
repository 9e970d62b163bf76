package com.mirevio.mirevio.game.data;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * Calls the GameService constructor directly and fetches all three providers on every get, so each
 * call returns a new GameService.
 */
public final class GameService_Factory implements b_2<GameService> {
    private final a_2<c<User>> myUserPrefProvider;
    private final a_2<FriendListRepository> friendRepositoryProvider;
    private final a_2<GameApi> gameApiProvider;

    public GameService_Factory(a_2<c<User>> provider, a_2<FriendListRepository> provider2, a_2<GameApi> provider3) {
        this.myUserPrefProvider = provider;
        this.friendRepositoryProvider = provider2;
        this.gameApiProvider = provider3;
    }

    @Override
    public GameService get() {
        return provideInstance(this.myUserPrefProvider, this.friendRepositoryProvider, this.gameApiProvider);
    }

    public static GameService provideInstance(a_2<c<User>> provider, a_2<FriendListRepository> provider2, a_2<GameApi> provider3) {
        return new GameService(provider.get(), provider2.get(), provider3.get());
    }

    public static GameService_Factory create(a_2<c<User>> provider, a_2<FriendListRepository> provider2, a_2<GameApi> provider3) {
        return new GameService_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a GameService the same way for callers that already hold the dependencies. The
     * constructor reads the user stream from myUserPref immediately.
     */
    public static GameService newGameService(c<User> myUserPref, FriendListRepository friendRepository, GameApi gameApi) {
        return new GameService(myUserPref, friendRepository, gameApi);
    }
}
