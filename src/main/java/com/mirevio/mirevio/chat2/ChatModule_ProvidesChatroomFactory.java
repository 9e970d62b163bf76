/*
 * Builds a Chatroom by handing ChatModule.providesChatroom an OkHttpClient and the Preference
 * holding the current User, both fetched from their providers at get() time rather than at
 * construction.
 */
package com.mirevio.mirevio.chat2;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Nothing is cached here. Every get() asks the providers and the module again, so each
 * caller gets its own Chatroom unless the binding is wrapped.
 */
public final class ChatModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final ChatModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Preference<User>> myUserPrefProvider;

  public ChatModule_ProvidesChatroomFactory(ChatModule module,
                                            Provider<OkHttpClient> okHttpClientProvider,
                                            Provider<Preference<User>> myUserPrefProvider) {
    // As in the presenter factory, these checks are plain asserts and do nothing unless assertions
    // are enabled.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert myUserPrefProvider != null;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public Chatroom get() {
    // The Preference wrapper itself is passed, not a User read from it, so reading the stored user
    // is left to the module. A null Chatroom from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
            module.providesChatroom(okHttpClientProvider.get(), myUserPrefProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(ChatModule module,
                                        Provider<OkHttpClient> okHttpClientProvider,
                                        Provider<Preference<User>> myUserPrefProvider) {
    return new ChatModule_ProvidesChatroomFactory(module, okHttpClientProvider, myUserPrefProvider);
  }
}
