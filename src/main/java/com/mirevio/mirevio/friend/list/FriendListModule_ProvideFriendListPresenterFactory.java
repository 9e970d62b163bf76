/*
 * Supplies the friend-list presenter for injection. get() asks the repository provider for a
 * repository at call time, hands it to the module's provideFriendListPresenter and rejects a null
 * result. The static methods let callers either build the factory or run the same steps without
 * one.
 */
package com.mirevio.mirevio.friend.list;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendListModule_ProvideFriendListPresenterFactory implements Factory<FriendListPresenter> {
  private final FriendListModule module;
  private final Provider<FriendListRepository> repositoryProvider;

  public FriendListModule_ProvideFriendListPresenterFactory(FriendListModule module, Provider<FriendListRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendListPresenter get() {
    // Nothing is cached here, so every get() fetches a repository and builds a fresh presenter.
    return provideInstance(module, repositoryProvider);
  }

  public static FriendListPresenter provideInstance(FriendListModule module, Provider<FriendListRepository> repositoryProvider) {
    return proxyProvideFriendListPresenter(module, repositoryProvider.get());
  }

  public static FriendListModule_ProvideFriendListPresenterFactory create(FriendListModule module, Provider<FriendListRepository> repositoryProvider) {
    return new FriendListModule_ProvideFriendListPresenterFactory(module, repositoryProvider);
  }

  public static FriendListPresenter proxyProvideFriendListPresenter(FriendListModule module, FriendListRepository repository) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideFriendListPresenter(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
