package com.mirevio.mirevio.friend.list.view;

import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;

import dagger.a_2;

public final class FriendListFragment_MembersInjector implements a_2<FriendListFragment> {
  private final javax.a.a_2<FriendListPresenter> presenterProvider;

  /**
   * Keeps the provider and does not fetch from it until injectMembers is called.
   */
  public FriendListFragment_MembersInjector(javax.a.a_2<FriendListPresenter> presenterProvider) {
    
    this.presenterProvider = presenterProvider;
  }

  public static a_2<FriendListFragment> create(javax.a.a_2<FriendListPresenter> presenterProvider) {
    return new FriendListFragment_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(FriendListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly.
   */
  public static void injectPresenter(FriendListFragment instance, FriendListPresenter presenter) {
    instance.presenter = presenter;
  }
}
