/*
 * Supplies a FriendRequestListFragment with its presenter and user preference by writing them
 * straight into its package-visible fields. injectMembers takes one value from each provider on
 * every call, presenter first, and passes them to the static setters. Those setters can also be
 * used alone to set a single field.
 */
package com.mirevio.mirevio.friend.list.view;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendRequestListFragment_MembersInjector implements MembersInjector<FriendRequestListFragment> {
  private final Provider<FriendRequestListPresenter> presenterProvider;
  private final Provider<Preference<User>> myUserPrefProvider;

  public FriendRequestListFragment_MembersInjector(
      Provider<FriendRequestListPresenter> presenterProvider, Provider<Preference<User>> myUserPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<FriendRequestListFragment> create(
      Provider<FriendRequestListPresenter> presenterProvider, Provider<Preference<User>> myUserPrefProvider) {
    return new FriendRequestListFragment_MembersInjector(presenterProvider, myUserPrefProvider);
  }

  @Override
  public void injectMembers(FriendRequestListFragment instance) {
    // Both fields must be set before onCreate, which subscribes to the preference, and before
    // onViewCreated, which binds the presenter.
    injectPresenter(instance, presenterProvider.get());
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectPresenter(FriendRequestListFragment instance, FriendRequestListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMyUserPref(FriendRequestListFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
