/*
 * Sets ProfileAboutActivity's myUserPref field from a provider. injectMembers asks the provider
 * for a value on each call and passes it to the static injectMyUserPref, which only assigns the
 * field. The static method can also be called directly with any preference.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileAboutActivity_MembersInjector implements MembersInjector<ProfileAboutActivity> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public ProfileAboutActivity_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<ProfileAboutActivity> create(
      Provider<Preference<User>> myUserPrefProvider) {
    return new ProfileAboutActivity_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(ProfileAboutActivity instance) {
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectMyUserPref(
      ProfileAboutActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
