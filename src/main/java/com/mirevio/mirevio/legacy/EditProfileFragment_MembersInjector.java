/*
 * Dagger members injector for EditProfileFragment. It keeps the one provider passed to the
 * constructor or create, and on each injectMembers call it assigns a value from that provider to
 * myUserPref.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector
    implements MembersInjector<EditProfileFragment> {
  private final Provider<Preference<User>> myUserPrefProvider;

  public EditProfileFragment_MembersInjector(Provider<Preference<User>> myUserPrefProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<Preference<User>> myUserPrefProvider) {
    return new EditProfileFragment_MembersInjector(myUserPrefProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    instance.myUserPref = myUserPrefProvider.get();
  }

  /**
   * The DrawerFragment injector calls this static helper to set the inherited field on its own
   * instances.
   */
  public static void injectMyUserPref(EditProfileFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
