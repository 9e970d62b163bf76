package com.mirevio.mirevio.broadcast;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.chat.Chatroom_Factory;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a Chatroom the way the current graph does, through Chatroom_Factory, since BroadcastModule
 * no longer provides one. It pulls a fresh client and user preference on each call.
 */
public final class BroadcastModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final BroadcastModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Preference<User>> myUserPrefProvider;

  public BroadcastModule_ProvidesChatroomFactory(
      BroadcastModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Preference<User>> myUserPrefProvider) {
    // These checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert myUserPrefProvider != null;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public Chatroom get() {
    // Nothing is cached, so every get builds a new Chatroom; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        Chatroom_Factory.newChatroom(okHttpClientProvider.get(), myUserPrefProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(
      BroadcastModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Preference<User>> myUserPrefProvider) {
    return new BroadcastModule_ProvidesChatroomFactory(
        module, okHttpClientProvider, myUserPrefProvider);
  }
}
