package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.chat.Chatroom;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached here. Every get() asks the pubsub provider and the module again, so each
 * caller gets its own Chatroom unless the binding is wrapped.
 */
public final class ChatModule_ProvidesChatroomFactory implements Factory<Chatroom> {
  private final ChatModule module;
  private final Provider<PubsubService> pubsubServiceProvider;

  public ChatModule_ProvidesChatroomFactory(ChatModule module,
                                            Provider<PubsubService> pubsubServiceProvider) {
    assert module != null;
    this.module = module;
    assert pubsubServiceProvider != null;
    this.pubsubServiceProvider = pubsubServiceProvider;
  }

  @Override
  public Chatroom get() {
    // A null Chatroom from the module stops here with a NullPointerException.
    return Preconditions.checkNotNull(
            module.providesChatroom(pubsubServiceProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Chatroom> create(ChatModule module,
                                        Provider<PubsubService> pubsubServiceProvider) {
    return new ChatModule_ProvidesChatroomFactory(module, pubsubServiceProvider);
  }
}
