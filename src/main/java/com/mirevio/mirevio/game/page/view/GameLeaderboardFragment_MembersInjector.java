package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;

import dagger.a_2;

/**
 * Assigns the leaderboard presenter to a fragment; the field is package-private so this class in
 * the same package can set it.
 */
public final class GameLeaderboardFragment_MembersInjector
        implements a_2<GameLeaderboardFragment> {
    private final javax.a.a_2<GameLeaderboardPresenter> gameLeaderboardPresenterProvider;

    public GameLeaderboardFragment_MembersInjector(
            javax.a.a_2<GameLeaderboardPresenter> gameLeaderboardPresenterProvider) {
        this.gameLeaderboardPresenterProvider = gameLeaderboardPresenterProvider;
    }

    public static a_2<GameLeaderboardFragment> create(
            javax.a.a_2<GameLeaderboardPresenter> gameLeaderboardPresenterProvider) {
        return new GameLeaderboardFragment_MembersInjector(gameLeaderboardPresenterProvider);
    }

    @Override
    public void injectMembers(GameLeaderboardFragment instance) {
        // Must run before onViewCreated, which binds the presenter straight away; each injection
        // takes a new get() from the provider.
        injectGameLeaderboardPresenter(instance, gameLeaderboardPresenterProvider.get());
    }

    public static void injectGameLeaderboardPresenter(GameLeaderboardFragment instance,
            GameLeaderboardPresenter gameLeaderboardPresenter) {
        instance.gameLeaderboardPresenter = gameLeaderboardPresenter;
    }
}
