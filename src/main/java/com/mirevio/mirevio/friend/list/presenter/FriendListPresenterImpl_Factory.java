/*
 * Builds a new FriendListPresenterImpl on each get(), fetching the FriendListRepository from the
 * injected Provider at that moment, so every instance gets whatever the provider returns then.
 */
package com.mirevio.mirevio.friend.list.presenter;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendListPresenterImpl_Factory implements Factory<FriendListPresenterImpl> {
  private final Provider<FriendListRepository> friendRepositoryProvider;

  public FriendListPresenterImpl_Factory(Provider<FriendListRepository> friendRepositoryProvider) {  
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public FriendListPresenterImpl get() {  
    return provideInstance(friendRepositoryProvider);
  }

  /**
   * Takes the repository from the provider at each call, not once when the factory is created.
   */
  public static FriendListPresenterImpl provideInstance(Provider<FriendListRepository> friendRepositoryProvider) {    return new FriendListPresenterImpl(friendRepositoryProvider.get());
  }

  public static FriendListPresenterImpl_Factory create(Provider<FriendListRepository> friendRepositoryProvider) {    return new FriendListPresenterImpl_Factory(friendRepositoryProvider);
  }

  /**
   * Skips the provider when a repository is already at hand.
   */
  public static FriendListPresenterImpl newFriendListPresenterImpl(FriendListRepository friendRepository) {    return new FriendListPresenterImpl(friendRepository);
  }
}
