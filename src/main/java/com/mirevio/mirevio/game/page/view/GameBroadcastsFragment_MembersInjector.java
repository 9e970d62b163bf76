/*
 * Fills the fragment's presenter field from a Provider. injectMembers takes a value from the
 * provider on each call and assigns it through the static injectPresenter, which can also be
 * called directly with an instance at hand. The field is package-private, so this class must stay
 * in the fragment's package.
 */
package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;

import dagger.MembersInjector;

public final class GameBroadcastsFragment_MembersInjector
        implements MembersInjector<GameBroadcastsFragment> {
    private final javax.inject.Provider<GameBroadcastsPresenter> presenterProvider;

    public GameBroadcastsFragment_MembersInjector(
            javax.inject.Provider<GameBroadcastsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GameBroadcastsFragment> create(
            javax.inject.Provider<GameBroadcastsPresenter> presenterProvider) {
        return new GameBroadcastsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GameBroadcastsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(GameBroadcastsFragment instance, GameBroadcastsPresenter presenter) {
        // Must happen before the fragment's onViewCreated, which calls into this presenter.
        instance.presenter = presenter;
    }
}
