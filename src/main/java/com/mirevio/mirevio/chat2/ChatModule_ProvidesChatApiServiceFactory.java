/*
 * Dagger factory that calls ChatModule.providesChatApiService with a ChatApi from its provider on
 * every get(), producing a new ChatApiService each time.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.data.api.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvidesChatApiServiceFactory implements Factory<ChatApiService> {
  private final ChatModule module;
  private final Provider<ChatApi> chatApiProvider;

  public ChatModule_ProvidesChatApiServiceFactory(ChatModule module, Provider<ChatApi> chatApiProvider) {
    // Asserts only run with JVM assertions enabled; without them a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert chatApiProvider != null;
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public ChatApiService get() {
    // A null from the module method becomes an immediate exception here.
    return Preconditions.checkNotNull(
        module.providesChatApiService(chatApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatApiService> create(ChatModule module, Provider<ChatApi> chatApiProvider) {
    return new ChatModule_ProvidesChatApiServiceFactory(module, chatApiProvider);
  }
}
