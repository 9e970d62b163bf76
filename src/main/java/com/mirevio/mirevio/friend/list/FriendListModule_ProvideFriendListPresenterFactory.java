package com.mirevio.mirevio.friend.list;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Wraps FriendListModule.provideFriendListPresenter so that a presenter can be built on demand
 * from a repository provider.
 */
public final class FriendListModule_ProvideFriendListPresenterFactory implements b_2<FriendListPresenter> {
  private final FriendListModule module;
  private final a_2<FriendListRepository> repositoryProvider;

  public FriendListModule_ProvideFriendListPresenterFactory(FriendListModule module, a_2<FriendListRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendListPresenter get() {
    // Every call reads a repository from repositoryProvider and builds a new presenter through the
    // module.
    return provideInstance(module, repositoryProvider);
  }

  public static FriendListPresenter provideInstance(FriendListModule module, a_2<FriendListRepository> repositoryProvider) {
    return proxyProvideFriendListPresenter(module, repositoryProvider.get());
  }

  public static FriendListModule_ProvideFriendListPresenterFactory create(FriendListModule module, a_2<FriendListRepository> repositoryProvider) {
    return new FriendListModule_ProvideFriendListPresenterFactory(module, repositoryProvider);
  }

  public static FriendListPresenter proxyProvideFriendListPresenter(FriendListModule module, FriendListRepository repository) {
    return d.a(module.provideFriendListPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
