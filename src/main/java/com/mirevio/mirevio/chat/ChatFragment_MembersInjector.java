package com.mirevio.mirevio.chat;

import com.b.a.a.c;
import com.mirevio.mirevio.data.model.User;

import dagger.a_2;

/**
 * Writes ChatFragment's injected fields directly, so those fields must stay non-private.
 */
public final class ChatFragment_MembersInjector implements a_2<ChatFragment> {
  private final javax.a.a_2<Chatroom> mChatroomProvider;

  private final javax.a.a_2<c<User>> userPrefProvider;

  public ChatFragment_MembersInjector(
      javax.a.a_2<Chatroom> mChatroomProvider,
      javax.a.a_2<c<User>> userPrefProvider) {
    this.mChatroomProvider = mChatroomProvider;
    this.userPrefProvider = userPrefProvider;
  }

  public static a_2<ChatFragment> create(
      javax.a.a_2<Chatroom> mChatroomProvider,
      javax.a.a_2<c<User>> userPrefProvider) {
    return new ChatFragment_MembersInjector(mChatroomProvider, userPrefProvider);
  } 

  @Override
  public void injectMembers(ChatFragment instance) {
    // The chatroom provider object itself is stored. The user pref is fetched with get() once,
    // here at injection time.
    injectMChatroomProvider(instance, mChatroomProvider);
    injectUserPref(instance, userPrefProvider.get());
  }

  public static void injectMChatroomProvider(ChatFragment instance, javax.a.a_2<Chatroom> mChatroomProvider) {
    instance.mChatroomProvider = mChatroomProvider;
  }

  public static void injectUserPref(ChatFragment instance, c<User> userPref) {
    instance.userPref = userPref;
  }
}
