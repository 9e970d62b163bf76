package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Each get() calls LegacyGameActivityModule again for a GamePagePresenter; nothing is cached in
 * this class.
 */
public final class LegacyGameActivityModule_ProvideGamePagePresenterFactory implements b_2<GamePagePresenter> {
  private final LegacyGameActivityModule module;

  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  public LegacyGameActivityModule_ProvideGamePagePresenterFactory(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GamePagePresenter get() {
    return provideInstance(module, gameRepositoryProvider);
  }

  public static GamePagePresenter provideInstance(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    // The repository comes from its provider on every call, so that provider's scope decides
    // whether it is shared.
    return proxyProvideGamePagePresenter(module, gameRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGamePagePresenterFactory create(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGamePagePresenterFactory(module, gameRepositoryProvider);
  }

  public static GamePagePresenter proxyProvideGamePagePresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository) {
    // provideGamePagePresenter must not return null, as the message states.
    return d.a(
        instance.provideGamePagePresenter(gameRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
