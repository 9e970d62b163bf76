package com.mirevio.mirevio.legacy;

import com.b.a.a.c;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

/**
 * Sets myUserPref on the activity from its provider.
 */
public final class ShareToFollowersActivity_MembersInjector
    implements a_2<ShareToFollowersActivity> {
  private final javax.a.a_2<c<User>> myUserPrefProvider;

  public ShareToFollowersActivity_MembersInjector(javax.a.a_2<c<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static a_2<ShareToFollowersActivity> create(
      javax.a.a_2<c<User>> myUserPrefProvider) {
    return new ShareToFollowersActivity_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(ShareToFollowersActivity instance) {
    // The provider is queried on every injection.
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(
      ShareToFollowersActivity instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
