/*
 * Builds a ChatPresenter on demand. The constructor only stores the module and three providers,
 * and each get() pulls a ChatApiService, a PubsubService and an Observable of User from them and
 * passes all three to ChatModule.providesChatPresenter. The static create method is a shorthand
 * for the constructor and is how DaggerChatComponent obtains this factory.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.data.pubsub.PubsubService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class ChatModule_ProvidesChatPresenterFactory implements Factory<ChatPresenter> {
  private final ChatModule module;
  private final Provider<ChatApiService> chatApiServiceProvider;
  private final Provider<PubsubService> pubsubServiceProvider;
  private final Provider<Observable<User>> userObsProvider;

  public ChatModule_ProvidesChatPresenterFactory(ChatModule module,
                                                Provider<ChatApiService> chatApiServiceProvider,
                                                Provider<PubsubService> pubsubServiceProvider,
                                                Provider<Observable<User>> userObsProvider) {
    // These null checks are plain asserts, so they only fire when the JVM runs with assertions
    // enabled; otherwise a null provider is stored and fails later with a NullPointerException
    // inside get().
    assert module != null;
    this.module = module;
    assert chatApiServiceProvider != null;
    this.chatApiServiceProvider = chatApiServiceProvider;
    assert pubsubServiceProvider != null;
    this.pubsubServiceProvider = pubsubServiceProvider;
    assert userObsProvider != null;
    this.userObsProvider = userObsProvider;
  }

  @Override
  public ChatPresenter get() {
    // Providers are queried in argument order on every call and nothing is kept. A null from the
    // module throws a NullPointerException carrying this message. DaggerChatComponent wraps this
    // factory in DoubleCheck to get one presenter per component.
    return Preconditions.checkNotNull(
            module.providesChatPresenter(chatApiServiceProvider.get(), pubsubServiceProvider.get(), userObsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatPresenter> create(ChatModule module,
                                        Provider<ChatApiService> chatApiServiceProvider,
                                        Provider<PubsubService> pubsubServiceProvider,
                                        Provider<Observable<User>> userObsProvider) {
    return new ChatModule_ProvidesChatPresenterFactory(module, chatApiServiceProvider, pubsubServiceProvider, userObsProvider);
  }
}
