/*
 * Builds Chatroom instances from an OkHttpClient provider and a user-preference provider. get
 * delegates to provideInstance, which asks both providers for values on every call, so each get
 * returns a new Chatroom. newChatroom takes values that are already resolved, and create only
 * wraps the two providers.
 */
package com.mirevio.mirevio.chat;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.model.User;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Chatroom_Factory implements Factory<Chatroom> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Preference<User>> myUserPrefProvider;

  public Chatroom_Factory(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Preference<User>> myUserPrefProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public Chatroom get() {
    return provideInstance(okHttpClientProvider, myUserPrefProvider);
  }

  public static Chatroom provideInstance(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Preference<User>> myUserPrefProvider) {
    // The client is fetched before the preference, matching the order of the Chatroom
    // constructor's parameters.
    return new Chatroom(okHttpClientProvider.get(), myUserPrefProvider.get());
  }

  public static Chatroom_Factory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Preference<User>> myUserPrefProvider) {
    return new Chatroom_Factory(okHttpClientProvider, myUserPrefProvider);
  }

  public static Chatroom newChatroom(OkHttpClient okHttpClient, Preference<User> myUserPref) {
    return new Chatroom(okHttpClient, myUserPref);
  }
}
