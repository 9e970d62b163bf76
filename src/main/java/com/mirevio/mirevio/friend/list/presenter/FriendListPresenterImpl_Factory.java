package com.mirevio.mirevio.friend.list.presenter;

import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.a.b_2;

import javax.a.a_2;

/**
 * get() asks the provider for a repository on every call and builds a new presenter each time.
 */
public final class FriendListPresenterImpl_Factory implements b_2<FriendListPresenterImpl> {
  private final a_2<FriendListRepository> friendRepositoryProvider;

  public FriendListPresenterImpl_Factory(a_2<FriendListRepository> friendRepositoryProvider) {  
    this.friendRepositoryProvider = friendRepositoryProvider;
  }

  @Override
  public FriendListPresenterImpl get() {  
    return provideInstance(friendRepositoryProvider);
  }

  public static FriendListPresenterImpl provideInstance(a_2<FriendListRepository> friendRepositoryProvider) {    return new FriendListPresenterImpl(friendRepositoryProvider.get());
  }

  public static FriendListPresenterImpl_Factory create(a_2<FriendListRepository> friendRepositoryProvider) {    return new FriendListPresenterImpl_Factory(friendRepositoryProvider);
  }

  public static FriendListPresenterImpl newFriendListPresenterImpl(FriendListRepository friendRepository) {    return new FriendListPresenterImpl(friendRepository);
  }
}
