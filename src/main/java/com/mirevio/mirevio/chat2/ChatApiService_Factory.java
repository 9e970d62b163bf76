/*
 * Dagger factory for ChatApiService's @Inject constructor. Each get() takes a ChatApi from the
 * provider and builds a new service; there is no null check, since a constructor cannot return
 * null.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.data.api.ChatApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatApiService_Factory implements Factory<ChatApiService> {
  private final Provider<ChatApi> chatApiProvider;

  public ChatApiService_Factory(Provider<ChatApi> chatApiProvider) {
    assert chatApiProvider != null;
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public ChatApiService get() {
    return new ChatApiService(chatApiProvider.get());
  }

  public static Factory<ChatApiService> create(Provider<ChatApi> chatApiProvider) {
    return new ChatApiService_Factory(chatApiProvider);
  }
}
