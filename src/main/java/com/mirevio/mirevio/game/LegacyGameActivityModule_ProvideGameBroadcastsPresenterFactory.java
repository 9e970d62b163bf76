package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameBroadcastsPresenter;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Each get() asks LegacyGameActivityModule for a GameBroadcastsPresenter again; this class keeps
 * no instance, so any sharing depends on outer scoping.
 */
public final class LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory implements b_2<GameBroadcastsPresenter> {
  private final LegacyGameActivityModule module;

  private final a_2<LegacyGameRepository> gameRepositoryProvider;

  public LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GameBroadcastsPresenter get() {
    return provideInstance(module, gameRepositoryProvider);
  }

  public static GameBroadcastsPresenter provideInstance(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    // The repository is fetched on each call, so the scope of that provider decides whether
    // presenters share one.
    return proxyProvideGameBroadcastsPresenter(module, gameRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory create(
      LegacyGameActivityModule module,
      a_2<LegacyGameRepository> gameRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGameBroadcastsPresenterFactory(module, gameRepositoryProvider);
  }

  public static GameBroadcastsPresenter proxyProvideGameBroadcastsPresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository) {
    // provideGameBroadcastsPresenter must not return null, as the message states.
    return d.a(
        instance.provideGameBroadcastsPresenter(gameRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
