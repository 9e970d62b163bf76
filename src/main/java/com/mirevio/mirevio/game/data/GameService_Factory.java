/*
 * Dagger Factory that builds a GameService from providers of the user preference, the friend
 * repository and the game API, resolving them in that order.
 */
package com.mirevio.mirevio.game.data;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameService_Factory implements Factory<GameService> {
    private final Provider<Preference<User>> myUserPrefProvider;
    private final Provider<FriendListRepository> friendRepositoryProvider;
    private final Provider<GameApi> gameApiProvider;

    public GameService_Factory(Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        this.myUserPrefProvider = provider;
        this.friendRepositoryProvider = provider2;
        this.gameApiProvider = provider3;
    }

    @Override
    public GameService get() {
        return provideInstance(this.myUserPrefProvider, this.friendRepositoryProvider, this.gameApiProvider);
    }

    /**
     * Resolves every provider on each call, so two get() calls give two separate GameService
     * instances, each with its own preference Observable.
     */
    public static GameService provideInstance(Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        return new GameService(provider.get(), provider2.get(), provider3.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public static GameService_Factory create(Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        return new GameService_Factory(provider, provider2, provider3);
    }

    /**
     * Builds a GameService from values already in hand, with no providers involved.
     */
    public static GameService newGameService(Preference<User> myUserPref, FriendListRepository friendRepository, GameApi gameApi) {
        return new GameService(myUserPref, friendRepository, gameApi);
    }
}
