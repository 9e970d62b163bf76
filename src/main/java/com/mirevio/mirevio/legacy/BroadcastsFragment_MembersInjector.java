/*
 * Sets BroadcastsFragment's myUserPref from a Provider. injectMembers takes one Preference<User>
 * from the provider on each call and passes it to injectMyUserPref, which assigns the field
 * directly. This works because the field is package-visible and both classes share a package, and
 * it must run before onCreate, which may read that field.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BroadcastsFragment_MembersInjector implements MembersInjector<BroadcastsFragment> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public BroadcastsFragment_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<BroadcastsFragment> create(
      Provider<Preference<User>> myUserPrefProvider) {
    return new BroadcastsFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(BroadcastsFragment instance) {
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(
      BroadcastsFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
