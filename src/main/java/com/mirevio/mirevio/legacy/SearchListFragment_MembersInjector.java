package com.mirevio.mirevio.legacy;

import com.b.a.a.c;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

public final class SearchListFragment_MembersInjector implements a_2<SearchListFragment> {
  private final javax.a.a_2<c<User>> myUserPrefProvider;

  public SearchListFragment_MembersInjector(javax.a.a_2<c<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static a_2<SearchListFragment> create(
      javax.a.a_2<c<User>> myUserPrefProvider) {
    return new SearchListFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(SearchListFragment instance) {
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  /**
   * Assigns the field directly, so myUserPref must stay non-private and in this package.
   */
  public static void injectMyUserPref(SearchListFragment instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
