/*
 * Builds a GameBroadcastsPresenter by handing the game repository from its provider to the
 * module's provideGameBroadcastsPresenter method. The static create method returns it typed as a
 * Factory, and any caching is added by the caller.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGameBroadcastsPresenterFactory
    implements Factory<GameBroadcastsPresenter> {
  private final LegacyGameActivityModule module;
  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  /**
   * The null checks here are asserts, so they are skipped unless assertions are enabled.
   */
  public GameModule_ProvideGameBroadcastsPresenterFactory(
      LegacyGameActivityModule module, Provider<LegacyGameRepository> gameRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * Each call reads the repository provider once and rejects a null module result with
   * NullPointerException.
   */
  @Override
  public GameBroadcastsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideGameBroadcastsPresenter(gameRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameBroadcastsPresenter> create(
      LegacyGameActivityModule module, Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GameModule_ProvideGameBroadcastsPresenterFactory(
        module, gameRepositoryProvider);
  }
}
