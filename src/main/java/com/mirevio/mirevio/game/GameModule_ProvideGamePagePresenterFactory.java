/*
 * Builds a GamePagePresenter by passing the game repository obtained from its provider to the
 * module's provideGamePagePresenter method. The component wraps it in DoubleCheck, so each
 * component instance builds the presenter once.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameModule_ProvideGamePagePresenterFactory
    implements Factory<GamePagePresenter> {
  private final LegacyGameActivityModule module;
  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  public GameModule_ProvideGamePagePresenterFactory(
      LegacyGameActivityModule module, Provider<LegacyGameRepository> gameRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  /**
   * Fetches the repository on each call; a null module result throws NullPointerException with
   * this message.
   */
  @Override
  public GamePagePresenter get() {
    return Preconditions.checkNotNull(
        module.provideGamePagePresenter(gameRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used while wiring the graph; it only stores the two arguments.
   */
  public static Factory<GamePagePresenter> create(
      LegacyGameActivityModule module, Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new GameModule_ProvideGamePagePresenterFactory(module, gameRepositoryProvider);
  }
}
