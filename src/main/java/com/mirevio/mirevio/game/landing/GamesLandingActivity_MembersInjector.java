/*
 * Dagger MembersInjector that fills GamesLandingActivity's gameService field. injectMembers takes
 * a new value from the provider on each call, while injectGameService sets the field directly from
 * a GameService already at hand.
 */
package com.mirevio.mirevio.game.landing;

import com.mirevio.mirevio.game.data.GameService;

import dagger.MembersInjector;

public final class GamesLandingActivity_MembersInjector implements MembersInjector<GamesLandingActivity> {
    private final javax.inject.Provider<GameService> gameServiceProvider;

    public GamesLandingActivity_MembersInjector(javax.inject.Provider<GameService> provider) {
        this.gameServiceProvider = provider;
    }

    public static MembersInjector<GamesLandingActivity> create(javax.inject.Provider<GameService> provider) {
        return new GamesLandingActivity_MembersInjector(provider);
    }

    public void injectMembers(GamesLandingActivity instance) {
        injectGameService(instance, this.gameServiceProvider.get());
    }

    public static void injectGameService(GamesLandingActivity instance, GameService gameService) {
        instance.gameService = gameService;
    }
}
