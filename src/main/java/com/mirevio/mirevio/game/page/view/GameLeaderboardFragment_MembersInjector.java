/*
 * Fills the fragment's gameLeaderboardPresenter field from a Provider. injectMembers takes a value
 * from the provider on each call and assigns it through the static injectGameLeaderboardPresenter,
 * which can also be called directly with an instance at hand. The field is package-private, so
 * this class must stay in the fragment's package.
 */
package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;

import dagger.MembersInjector;

public final class GameLeaderboardFragment_MembersInjector
        implements MembersInjector<GameLeaderboardFragment> {
    private final javax.inject.Provider<GameLeaderboardPresenter> gameLeaderboardPresenterProvider;

    public GameLeaderboardFragment_MembersInjector(
            javax.inject.Provider<GameLeaderboardPresenter> gameLeaderboardPresenterProvider) {
        this.gameLeaderboardPresenterProvider = gameLeaderboardPresenterProvider;
    }

    public static MembersInjector<GameLeaderboardFragment> create(
            javax.inject.Provider<GameLeaderboardPresenter> gameLeaderboardPresenterProvider) {
        return new GameLeaderboardFragment_MembersInjector(gameLeaderboardPresenterProvider);
    }

    @Override
    public void injectMembers(GameLeaderboardFragment instance) {
        injectGameLeaderboardPresenter(instance, gameLeaderboardPresenterProvider.get());
    }

    public static void injectGameLeaderboardPresenter(GameLeaderboardFragment instance,
            GameLeaderboardPresenter gameLeaderboardPresenter) {
        // Must happen before the fragment's onViewCreated, which binds and calls this presenter.
        instance.gameLeaderboardPresenter = gameLeaderboardPresenter;
    }
}
