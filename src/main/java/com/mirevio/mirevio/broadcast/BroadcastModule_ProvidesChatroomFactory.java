package com.mirevio.mirevio.broadcast;

import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a Chatroom from the module, pulling a fresh PubsubService from its provider on each call.
 */
public final class BroadcastModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final BroadcastModule module;
  private final Provider<PubsubService> pubsubServiceProvider;

  public BroadcastModule_ProvidesChatroomFactory(
      BroadcastModule module, Provider<PubsubService> pubsubServiceProvider) {
    // These checks run only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert pubsubServiceProvider != null;
    this.pubsubServiceProvider = pubsubServiceProvider;
  }

  @Override
  public Chatroom get() {
    // Nothing is cached, so every get calls providesChatroom again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesChatroom(pubsubServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(
      BroadcastModule module, Provider<PubsubService> pubsubServiceProvider) {
    return new BroadcastModule_ProvidesChatroomFactory(module, pubsubServiceProvider);
  }
}
