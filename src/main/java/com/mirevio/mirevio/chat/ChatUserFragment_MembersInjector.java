/*
 * Injects the user preference into a ChatUserFragment: create wraps a provider, injectMembers asks
 * that provider for a Preference on each call and assigns it through the static injectMyuserPref,
 * which callers can also use directly with a ready value.
 */
package com.mirevio.mirevio.chat;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatUserFragment_MembersInjector implements MembersInjector<ChatUserFragment> {
  private final Provider<Preference<User>> myuserPrefProvider;

  public ChatUserFragment_MembersInjector(Provider<Preference<User>> myuserPrefProvider) {
    this.myuserPrefProvider = myuserPrefProvider;
  }

  public static MembersInjector<ChatUserFragment> create(
      Provider<Preference<User>> myuserPrefProvider) {
    return new ChatUserFragment_MembersInjector(myuserPrefProvider);
  }

  @Override
  public void injectMembers(ChatUserFragment instance) {
    injectMyuserPref(instance, myuserPrefProvider.get());
  }

  public static void injectMyuserPref(ChatUserFragment instance, Preference<User> myuserPref) {
    // Writes straight to the fragment's field, so that field must stay visible within this
    // package.
    instance.myuserPref = myuserPref;
  }
}
