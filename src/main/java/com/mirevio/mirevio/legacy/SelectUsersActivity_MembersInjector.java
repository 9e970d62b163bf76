/*
 * Dagger member injector for SelectUsersActivity: it holds a provider and, on each injectMembers
 * call, takes a Preference<User> from it and assigns it to the activity's myUserPref field.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectUsersActivity_MembersInjector implements MembersInjector<SelectUsersActivity> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public SelectUsersActivity_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<SelectUsersActivity> create(
      Provider<Preference<User>> myUserPrefProvider) {
    return new SelectUsersActivity_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(SelectUsersActivity instance) {
    // The provider is asked again on every injection, so whether activities share one preference
    // depends on how that provider is bound.
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(
      SelectUsersActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
