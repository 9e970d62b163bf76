/*
 * Dagger factory that builds a GameLeaderboardPresenterImpl from providers of the game and
 * friend-list repositories. get delegates to provideInstance, which reads each provider once per
 * call, so every get returns a new presenter. create wraps the providers in a factory, and
 * newGameLeaderboardPresenterImpl builds a presenter directly from ready repository instances.
 */
package com.mirevio.mirevio.game.page.presenter;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.game.data.LegacyGameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameLeaderboardPresenterImpl_Factory implements Factory<GameLeaderboardPresenterImpl> {
  private final Provider<LegacyGameRepository> gameRepositoryProvider;

  private final Provider<FriendListRepository> friendListRepositoryProvider;

  public GameLeaderboardPresenterImpl_Factory(
      Provider<LegacyGameRepository> gameRepositoryProvider,
      Provider<FriendListRepository> friendListRepositoryProvider) {
    this.gameRepositoryProvider = gameRepositoryProvider;
    this.friendListRepositoryProvider = friendListRepositoryProvider;
  }

  @Override
  public GameLeaderboardPresenterImpl get() {  return provideInstance(gameRepositoryProvider, friendListRepositoryProvider);  }

  /**
   * The providers are asked at call time, not when the factory is built, so each provider's scope
   * decides whether presenters share a repository.
   */
  public static GameLeaderboardPresenterImpl provideInstance(Provider<LegacyGameRepository> gameRepositoryProvider, Provider<FriendListRepository> friendListRepositoryProvider) {
    return new GameLeaderboardPresenterImpl(gameRepositoryProvider.get(), friendListRepositoryProvider.get());
  }

  public static GameLeaderboardPresenterImpl_Factory create(Provider<LegacyGameRepository> gameRepositoryProvider, Provider<FriendListRepository> friendListRepositoryProvider) {
    return new GameLeaderboardPresenterImpl_Factory(gameRepositoryProvider, friendListRepositoryProvider);
  }

  public static GameLeaderboardPresenterImpl newGameLeaderboardPresenterImpl(LegacyGameRepository gameRepository, FriendListRepository friendListRepository) {
    return new GameLeaderboardPresenterImpl(gameRepository, friendListRepository);
  }
}
