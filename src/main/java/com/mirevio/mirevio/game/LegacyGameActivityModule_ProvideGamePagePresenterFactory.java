/*
 * Supplies a GamePagePresenter by calling LegacyGameActivityModule.provideGamePagePresenter with a
 * LegacyGameRepository from its provider. The instance path is get, then provideInstance to read
 * the provider, then the proxy for the module call. The static create and the proxy let callers
 * skip building an instance first. Nothing is cached.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GamePagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyGameActivityModule_ProvideGamePagePresenterFactory implements Factory<GamePagePresenter> {
  private final LegacyGameActivityModule module;

  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  public LegacyGameActivityModule_ProvideGamePagePresenterFactory(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public GamePagePresenter get() {
    return provideInstance(module, gameRepositoryProvider);
  }

  public static GamePagePresenter provideInstance(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    // The provider is read on every call, so each presenter receives whatever repository the
    // provider supplies at that moment.
    return proxyProvideGamePagePresenter(module, gameRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGamePagePresenterFactory create(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGamePagePresenterFactory(module, gameRepositoryProvider);
  }

  public static GamePagePresenter proxyProvideGamePagePresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideGamePagePresenter(gameRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
