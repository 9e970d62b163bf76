/*
 * A Dagger members injector for WatchFragment that stores a provider of the user preference. On
 * injectMembers it asks the provider for one value and assigns it straight to the fragment's
 * myUserPref field. That direct write works because both classes are in the same package.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchFragment_MembersInjector implements MembersInjector<WatchFragment> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public WatchFragment_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<WatchFragment> create(Provider<Preference<User>> myUserPrefProvider) {
    return new WatchFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(WatchFragment instance) {
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(WatchFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
