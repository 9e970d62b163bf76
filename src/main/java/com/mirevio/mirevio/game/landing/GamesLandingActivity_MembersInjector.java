package com.mirevio.mirevio.game.landing;

import com.mirevio.mirevio.game.data.GameService;

import dagger.a_2;

public final class GamesLandingActivity_MembersInjector implements a_2<GamesLandingActivity> {
    private final javax.a.a_2<GameService> gameServiceProvider;

    public GamesLandingActivity_MembersInjector(javax.a.a_2<GameService> provider) {
        this.gameServiceProvider = provider;
    }

    public static a_2<GamesLandingActivity> create(javax.a.a_2<GameService> provider) {
        return new GamesLandingActivity_MembersInjector(provider);
    }

    /**
     * Sets gameService on the activity. onResume reads this field, so injection must happen before
     * the first resume.
     */
    public void injectMembers(GamesLandingActivity instance) {
        injectGameService(instance, this.gameServiceProvider.get());
    }

    public static void injectGameService(GamesLandingActivity instance, GameService gameService) {
        instance.gameService = gameService;
    }
}
