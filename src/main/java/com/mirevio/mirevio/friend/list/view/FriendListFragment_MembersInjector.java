/*
 * Gives FriendListFragment its presenter. injectMembers takes one presenter from the Provider on
 * each call and passes it to the static injectPresenter, which sets the fragment's package-private
 * field. This has to happen before the fragment's onCreate, which hands that presenter to the
 * adapter.
 */
package com.mirevio.mirevio.friend.list.view;

import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;

import dagger.MembersInjector;

public final class FriendListFragment_MembersInjector implements MembersInjector<FriendListFragment> {
  private final javax.inject.Provider<FriendListPresenter> presenterProvider;

  public FriendListFragment_MembersInjector(javax.inject.Provider<FriendListPresenter> presenterProvider) {
    
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendListFragment> create(javax.inject.Provider<FriendListPresenter> presenterProvider) {
    return new FriendListFragment_MembersInjector(presenterProvider);
  }

  @Override public void injectMembers(FriendListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FriendListFragment instance, FriendListPresenter presenter) {
    instance.presenter = presenter;
  }
}
