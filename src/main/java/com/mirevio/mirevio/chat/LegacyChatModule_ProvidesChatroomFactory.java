/*
 * Dagger factory that builds a Chatroom on each get() by resolving the HTTP client and the
 * user-preference providers and passing both to LegacyChatModule.providesChatroom. Both lookups
 * happen on every call, so each Chatroom gets whatever instances the providers return at that
 * moment. The factory itself holds no instance, so the single Chatroom per ChannelScope2 comes
 * from how the component wraps it.
 */
package com.mirevio.mirevio.chat;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LegacyChatModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final LegacyChatModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Preference<User>> myUserPrefProvider;

  public LegacyChatModule_ProvidesChatroomFactory(LegacyChatModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Preference<User>> myUserPrefProvider) {
    // Asserts run only with JVM assertions enabled; without them a null argument is stored and
    // fails later inside get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert myUserPrefProvider != null;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public Chatroom get() {
    // The providers are resolved in argument order before the module method runs; a null Chatroom
    // throws here with the given message.
    return Preconditions.checkNotNull(
        module.providesChatroom(okHttpClientProvider.get(), myUserPrefProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(LegacyChatModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Preference<User>> myUserPrefProvider) {
    return new LegacyChatModule_ProvidesChatroomFactory(module, okHttpClientProvider, myUserPrefProvider);
  }
}
