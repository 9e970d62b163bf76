/*
 * Supplies a GameLeaderboardPresenter from LegacyGameActivityModule, which needs both a
 * LegacyGameRepository and a FriendListRepository. create and the constructor only store the
 * module and providers. get forwards them to provideInstance, which reads each provider once and
 * calls the proxy. No presenter is kept, so every get makes a new module call.
 */
package com.mirevio.mirevio.game;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;
import com.mirevio.mirevio.game.page.presenter.GameLeaderboardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory implements Factory<GameLeaderboardPresenter> {
  private final LegacyGameActivityModule module;

  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  /**
   * This provider is read on each get, so each presenter receives whatever FriendListRepository
   * the provider returns at that time.
   */
  private final Provider<FriendListRepository> friendRepositoryProvider;

  public LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendRepositoryProvider) {
    this.module = module;
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public GameLeaderboardPresenter get() {
    return provideInstance(module, gameRepositoryProvider, friendRepositoryProvider);
  }

  public static GameLeaderboardPresenter provideInstance(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendRepositoryProvider) {
    // The game repository is requested before the friend repository, following Java's
    // left-to-right argument order.
    return proxyProvideGameLeaderboardPresenter(module, gameRepositoryProvider.get(), friendRepositoryProvider.get());
  }

  public static LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory create(
      LegacyGameActivityModule module,
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendRepositoryProvider) {
    return new LegacyGameActivityModule_ProvideGameLeaderboardPresenterFactory(module, gameRepositoryProvider, friendRepositoryProvider);
  }

  public static GameLeaderboardPresenter proxyProvideGameLeaderboardPresenter(
      LegacyGameActivityModule instance,
      LegacyGameRepository gameRepository,
      FriendListRepository friendRepository) {
    // A null return from the module method throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(
        instance.provideGameLeaderboardPresenter(gameRepository, friendRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
