/*
 * Dagger MembersInjector for SearchListFragment: it holds a provider for the user preference and,
 * on each injectMembers call, takes one value from it and writes it into the fragment's myUserPref
 * field. The fragment calls injection in onAttach, before onCreate uses the field.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class SearchListFragment_MembersInjector implements MembersInjector<SearchListFragment> {
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  public SearchListFragment_MembersInjector(javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<SearchListFragment> create(
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    return new SearchListFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(SearchListFragment instance) {
    // Asks the provider for a value on every injection, so whether instances are shared depends on
    // the provider's binding.
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the same
   * package as the fragment.
   */
  public static void injectMyUserPref(SearchListFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
