package com.mirevio.mirevio.chat;

import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyChatModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final LegacyChatModule module;
  private final Provider<PubsubService> pubsubServiceProvider;

  /**
   * Null arguments are caught here only when Java assertions are enabled; otherwise they pass
   * through.
   */
  public LegacyChatModule_ProvidesChatroomFactory(LegacyChatModule module, Provider<PubsubService> pubsubServiceProvider) {
    assert module != null;
    this.module = module;
    assert pubsubServiceProvider != null;
    this.pubsubServiceProvider = pubsubServiceProvider;
  }

  @Override
  public Chatroom get() {
    // This get() does no caching: each call builds a new Chatroom, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesChatroom(pubsubServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(LegacyChatModule module, Provider<PubsubService> pubsubServiceProvider) {
    return new LegacyChatModule_ProvidesChatroomFactory(module, pubsubServiceProvider);
  }
}
