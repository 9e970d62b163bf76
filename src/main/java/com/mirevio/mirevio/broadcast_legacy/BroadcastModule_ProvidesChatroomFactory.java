/*
 * Wraps BroadcastModule.providesChatroom as a Dagger Factory so that a component can obtain a
 * Chatroom on demand. get() passes the stored module and providers to provideInstance.
 * provideInstance resolves the HTTP client and the user preference and gives them to
 * proxyProvidesChatroom, which calls the module method and rejects a null result. Each get() goes
 * through providesChatroom, which constructs a new Chatroom, so any sharing has to come from
 * whatever wraps this factory.
 */
package com.mirevio.mirevio.broadcast_legacy;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BroadcastModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final BroadcastModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Preference<User>> myUserPrefProvider;

  public BroadcastModule_ProvidesChatroomFactory(
      BroadcastModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Preference<User>> myUserPrefProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public Chatroom get() {
    return provideInstance(module, okHttpClientProvider, myUserPrefProvider);
  }

  public static Chatroom provideInstance(
      BroadcastModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Preference<User>> myUserPrefProvider) {
    // The client is fetched before the preference, in the same order as the module method's
    // parameters.
    return proxyProvidesChatroom(
        module, okHttpClientProvider.get(), myUserPrefProvider.get());
  }

  public static BroadcastModule_ProvidesChatroomFactory create(
      BroadcastModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Preference<User>> myUserPrefProvider) {
    return new BroadcastModule_ProvidesChatroomFactory(
        module, okHttpClientProvider, myUserPrefProvider);
  }

  public static Chatroom proxyProvidesChatroom(
      BroadcastModule instance, OkHttpClient okHttpClient, Preference<User> myUserPref) {
    // If providesChatroom returns null, this throws a NullPointerException with the message below
    // instead of injecting null.
    return Preconditions.checkNotNull(
        instance.providesChatroom(okHttpClient, myUserPref),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
