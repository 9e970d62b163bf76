package com.mirevio.mirevio.chat;

import android.support.v4.app.Fragment;

import com.b.a.a.c;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes ChatUserActivity's injected fields directly, so supportFragmentInjector and myUserPref
 * must stay non-private.
 */
public final class ChatUserActivity_MembersInjector implements a_2<ChatUserActivity> {
  private final javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
  private final javax.a.a_2<c<User>> myUserPrefProvider;

  public ChatUserActivity_MembersInjector(
      javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.a.a_2<c<User>> myUserPrefProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  public static a_2<ChatUserActivity> create(
      javax.a.a_2<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      javax.a.a_2<c<User>> myUserPrefProvider) {
    return new ChatUserActivity_MembersInjector(
        supportFragmentInjectorProvider, myUserPrefProvider);
  } 

  @Override
  public void injectMembers(ChatUserActivity instance) {
    // Both providers are resolved with get() once per injection. The activity keeps the resulting
    // values, not the providers.
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectMyUserPref(instance, myUserPrefProvider.get());
  }

  public static void injectSupportFragmentInjector(
      ChatUserActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * Static so a single field can be set on its own, without building the whole injector.
   */
  public static void injectMyUserPref(ChatUserActivity instance, c<User> myUserPref) {
    instance.myUserPref = myUserPref;
  }
}
