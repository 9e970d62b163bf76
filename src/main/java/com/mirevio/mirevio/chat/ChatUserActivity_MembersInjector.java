/*
 * Sets a ChatUserActivity's fragment injector and user preference fields from the two providers it
 * is built with.
 */
package com.mirevio.mirevio.chat;

import android.support.v4.app.Fragment;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class ChatUserActivity_MembersInjector implements MembersInjector<ChatUserActivity> {
  private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final javax.inject.Provider<Preference<User>> myUserPrefProvider;

  public ChatUserActivity_MembersInjector(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static MembersInjector<ChatUserActivity> create(
      javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.inject.Provider<Preference<User>> myUserPrefProvider) {
    return new ChatUserActivity_MembersInjector(
        supportFragmentInjectorProvider, myUserPrefProvider);
  } 

  @Override
  public void injectMembers(ChatUserActivity instance) {
    // Both providers are resolved here, once per injection, so the activity holds the objects and
    // not the providers. Both fields must be set before onCreate reads the user preference and
    // before fragments ask supportFragmentInjector for injection.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectSupportFragmentInjector(
      ChatUserActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // The activity's fields are not private, so these static helpers can assign them directly.
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  public static void injectMyUserPref(ChatUserActivity instance, Preference<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
