/*
 * Sets a ChatFragment's chatroom provider and user preference fields from the two providers it is
 * built with.
 */
package com.mirevio.mirevio.chat;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.MembersInjector;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final javax.inject.Provider<Chatroom> mChatroomProvider;

  private final javax.inject.Provider<Preference<User>> userPrefProvider;

  public ChatFragment_MembersInjector(
      javax.inject.Provider<Chatroom> mChatroomProvider,
      javax.inject.Provider<Preference<User>> userPrefProvider) {
    this.mChatroomProvider = mChatroomProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static MembersInjector<ChatFragment> create(
      javax.inject.Provider<Chatroom> mChatroomProvider,
      javax.inject.Provider<Preference<User>> userPrefProvider) {
    return new ChatFragment_MembersInjector(mChatroomProvider, userPrefProvider);
  } 

  @Override
  public void injectMembers(ChatFragment instance) {
    // The chatroom provider itself is stored, not a resolved Chatroom, so the fragment decides
    // when to call get(). The user preference is resolved once, at injection time.
    injectMChatroomProvider(instance, mChatroomProvider);
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectMChatroomProvider(ChatFragment instance, javax.inject.Provider<Chatroom> mChatroomProvider) {
    instance.mChatroomProvider = mChatroomProvider;
  }

  /**
   * Assigns the field directly, so it must not be private in ChatFragment.
   */
  public static void injectUserPref(ChatFragment instance, Preference<User> userPref) {
    instance.userPref = userPref;
  }
}
