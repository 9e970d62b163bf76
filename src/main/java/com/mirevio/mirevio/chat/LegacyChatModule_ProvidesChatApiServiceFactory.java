/*
 * Dagger factory that supplies a ChatApiService on each get() by taking a ChatApi from its
 * provider and passing it to LegacyChatModule.providesChatApiService. It keeps no cached instance,
 * so every call builds a new service.
 */
package com.mirevio.mirevio.chat;

import com.mirevio.mirevio.chat2.ChatApiService;
import com.mirevio.mirevio.data.api.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyChatModule_ProvidesChatApiServiceFactory implements Factory<ChatApiService> {
  private final LegacyChatModule module;
  private final Provider<ChatApi> chatApiProvider;

  public LegacyChatModule_ProvidesChatApiServiceFactory(LegacyChatModule module, Provider<ChatApi> chatApiProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise a null module or provider
    // is stored and fails later, in get(), with a NullPointerException.
    assert module != null;
    this.module = module;
    assert chatApiProvider != null;
    this.chatApiProvider = chatApiProvider;
  }

  @Override
  public ChatApiService get() {
    // A null from the module method throws here with this message, so null never enters the graph.
    return Preconditions.checkNotNull(
        module.providesChatApiService(chatApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatApiService> create(LegacyChatModule module, Provider<ChatApi> chatApiProvider) {
    return new LegacyChatModule_ProvidesChatApiServiceFactory(module, chatApiProvider);
  }
}
