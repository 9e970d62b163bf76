/*
 * Builds ChatPresenterImpl instances for dependency injection. It holds one provider per
 * constructor argument, and each get() pulls a value from every provider and constructs a new
 * presenter with them.
 */
package com.mirevio.mirevio.chat2.presenter;

import com.mirevio.mirevio.chat2.ChatApiService;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Observable;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  private final Provider<ChatApiService> chatApiServiceProvider;

  private final Provider<PubsubService> pubsubServiceProvider;

  private final Provider<Observable<User>> userObsProvider;

  public ChatPresenterImpl_Factory(
      Provider<ChatApiService> chatApiServiceProvider,
      Provider<PubsubService> pubsubServiceProvider,
      Provider<Observable<User>> userObsProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert chatApiServiceProvider != null;
    this.chatApiServiceProvider = chatApiServiceProvider;
    assert pubsubServiceProvider != null;
    this.pubsubServiceProvider = pubsubServiceProvider;
    assert userObsProvider != null;
    this.userObsProvider = userObsProvider;
  }

  @Override
  public ChatPresenterImpl get() {  
    return new ChatPresenterImpl(
        chatApiServiceProvider.get(), pubsubServiceProvider.get(), userObsProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a new factory.
   */
  public static Factory<ChatPresenterImpl> create(
      Provider<ChatApiService> chatApiServiceProvider,
      Provider<PubsubService> pubsubServiceProvider,
      Provider<Observable<User>> userObsProvider) {  
    return new ChatPresenterImpl_Factory(
        chatApiServiceProvider, pubsubServiceProvider, userObsProvider);
  }
}
