/*
 * Dagger Factory that supplies a LegacyGameRepository by taking the user preference, friend
 * repository and game API from their providers and passing them to the module's
 * provideGameRepository method. get() delegates to the static provideInstance, so each get() call
 * resolves all three providers again and asks the module for a repository again.
 */
package com.mirevio.mirevio.game;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.GameApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyGameActivityModule_ProvideGameRepositoryFactory implements Factory<LegacyGameRepository> {
    private final LegacyGameActivityModule module;
    private final Provider<Preference<User>> myUserPrefProvider;
    private final Provider<FriendListRepository> friendListRepositoryProvider;
    private final Provider<GameApi> gameApiProvider;

    public LegacyGameActivityModule_ProvideGameRepositoryFactory(LegacyGameActivityModule module, Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        this.module = module;
        this.myUserPrefProvider = provider;
        this.friendListRepositoryProvider = provider2;
        this.gameApiProvider = provider3;
    }

    @Override
    public LegacyGameRepository get() {
        return provideInstance(this.module, this.myUserPrefProvider, this.friendListRepositoryProvider, this.gameApiProvider);
    }

    /**
     * Resolves the three providers in argument order before calling the module; if any provider
     * throws, no repository is made.
     */
    public static LegacyGameRepository provideInstance(LegacyGameActivityModule module, Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        return proxyProvideGameRepository(module, provider.get(), provider2.get(), provider3.get());
    }

    /**
     * Only stores the module and providers; nothing is resolved until get() is called.
     */
    public static LegacyGameActivityModule_ProvideGameRepositoryFactory create(LegacyGameActivityModule module, Provider<Preference<User>> provider, Provider<FriendListRepository> provider2, Provider<GameApi> provider3) {
        return new LegacyGameActivityModule_ProvideGameRepositoryFactory(module, provider, provider2, provider3);
    }

    /**
     * A null from the module becomes a NullPointerException with this message, so get() never
     * hands back null.
     */
    public static LegacyGameRepository proxyProvideGameRepository(LegacyGameActivityModule instance, Preference<User> myUserPref, FriendListRepository friendListRepository, GameApi gameApi) {
        return Preconditions.checkNotNull(instance.provideGameRepository(myUserPref, friendListRepository, gameApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
