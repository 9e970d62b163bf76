/*
 * Dagger members injector for FeaturedFragment. It keeps one provider and, on each injectMembers
 * call, sets myUserPref from it.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedFragment_MembersInjector
    implements MembersInjector<FeaturedFragment> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public FeaturedFragment_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<FeaturedFragment> create(
      Provider<Preference<User>> myUserPrefProvider) {
    return new FeaturedFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(FeaturedFragment instance) {
    instance.myUserPref = myUserPrefProvider.get();
  }

  /**
   * Static setter that assigns the field directly, for callers that already hold the preference.
   */
  public static void injectMyUserPref(FeaturedFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
