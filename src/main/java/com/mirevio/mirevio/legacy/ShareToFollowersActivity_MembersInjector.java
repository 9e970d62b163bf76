/*
 * Implements Dagger's MembersInjector for the share activity by writing a user preference into its
 * myUserPref field. The constructor and create() only keep the provider, and each injectMembers
 * call takes a fresh value from it. injectMyUserPref assigns a supplied preference directly,
 * without going through the provider.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class ShareToFollowersActivity_MembersInjector
    implements MembersInjector<ShareToFollowersActivity> {
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  public ShareToFollowersActivity_MembersInjector(javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<ShareToFollowersActivity> create(
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    return new ShareToFollowersActivity_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(ShareToFollowersActivity instance) {
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(
      ShareToFollowersActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
