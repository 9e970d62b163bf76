/*
 * Fills the five injected fields of a DrawerFragment from Dagger providers. The constructor or
 * create keeps one provider per dependency. injectMembers then pulls a value from each provider
 * and assigns it to the fragment, and the static inject methods set a single field directly. The
 * user preference is written twice, first through the EditProfileFragment injector's static helper
 * and then directly, and each write uses its own get() call.
 */
package com.mirevio.mirevio.legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.UserApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.db.MirevioDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrawerFragment_MembersInjector implements MembersInjector<DrawerFragment> {
  /**
   * Each provider is read only inside injectMembers, so each dependency is resolved when injection
   * runs, not when this injector is built.
   */
  private final Provider<Preference<User>> myUserPrefProvider;

  private final Provider<Preference<String>> deviceTokenStoreProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<FriendApi> friendApiProvider;

  private final Provider<MirevioDb> dbProvider;

  public DrawerFragment_MembersInjector(
      Provider<Preference<User>> myUserPrefProvider,
      Provider<Preference<String>> deviceTokenStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<FriendApi> friendApiProvider,
      Provider<MirevioDb> dbProvider) {
    this.myUserPrefProvider = myUserPrefProvider;
    this.deviceTokenStoreProvider = deviceTokenStoreProvider;
    this.userApiProvider = userApiProvider;
    this.friendApiProvider = friendApiProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<DrawerFragment> create(
      Provider<Preference<User>> myUserPrefProvider,
      Provider<Preference<String>> deviceTokenStoreProvider,
      Provider<UserApi> userApiProvider,
      Provider<FriendApi> friendApiProvider,
      Provider<MirevioDb> dbProvider) {
    return new DrawerFragment_MembersInjector(
        myUserPrefProvider,
        deviceTokenStoreProvider,
        userApiProvider,
        friendApiProvider,
        dbProvider);
  }

  @Override
  public void injectMembers(DrawerFragment instance) {
    // Sets the field through the EditProfileFragment injector's helper. That helper takes an
    // EditProfileFragment, so this call compiles only because DrawerFragment is one.
    EditProfileFragment_MembersInjector.injectMyUserPref(
        instance, myUserPrefProvider.get());
    // Assigns the same field again with a second get(). If the provider is not scoped, the two
    // calls can return different instances, and this later assignment is the one that stays.
    instance.myUserPref = myUserPrefProvider.get();
    instance.deviceTokenStore = deviceTokenStoreProvider.get();
    instance.userApi = userApiProvider.get();
    instance.friendApi = friendApiProvider.get();
    instance.db = dbProvider.get();
  }

  /**
   * Each static setter assigns one field and leaves the others untouched, for callers that already
   * hold the value.
   */
  public static void injectMyUserPref(DrawerFragment instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }

  public static void injectDeviceTokenStore(DrawerFragment instance, Preference<String> deviceTokenStore) {
    instance.deviceTokenStore = deviceTokenStore;
  }

  public static void injectUserApi(DrawerFragment instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectFriendApi(DrawerFragment instance, FriendApi friendApi) {
    instance.friendApi = friendApi;
  }

  public static void injectDb(DrawerFragment instance, MirevioDb db) {
    instance.db = db;
  }
}
