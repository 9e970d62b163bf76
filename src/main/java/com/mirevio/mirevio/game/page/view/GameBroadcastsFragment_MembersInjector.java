package com.mirevio.mirevio.game.page.view;

import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;

import dagger.a_2;

/**
 * Assigns the presenter to a fragment; the field is package-private so this class in the same
 * package can set it.
 */
public final class GameBroadcastsFragment_MembersInjector
        implements a_2<GameBroadcastsFragment> {
    private final javax.a.a_2<GameBroadcastsPresenter> presenterProvider;

    public GameBroadcastsFragment_MembersInjector(
            javax.a.a_2<GameBroadcastsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static a_2<GameBroadcastsFragment> create(
            javax.a.a_2<GameBroadcastsPresenter> presenterProvider) {
        return new GameBroadcastsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(GameBroadcastsFragment instance) {
        // Must run before onViewCreated, which uses the presenter at once; every injection pulls a
        // fresh get() from the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(GameBroadcastsFragment instance, GameBroadcastsPresenter presenter) {
        instance.presenter = presenter;
    }
}
