/*
 * Dagger factory that builds a ChatMessageAdapter on each get() by resolving a ChatPresenter and
 * passing it to ChatModule.providesChatAdapter. The presenter is looked up at call time, so a
 * ChatScope-wrapped presenter provider hands every adapter the same instance.
 */
package com.mirevio.mirevio.chat2;

import com.mirevio.mirevio.chat2.presenter.ChatPresenter;
import com.mirevio.mirevio.chat2.view.ChatMessageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatModule_ProvidesChatAdapterFactory implements Factory<ChatMessageAdapter> {
  private final ChatModule module;
  private final Provider<ChatPresenter> presenterProvider;

  public ChatModule_ProvidesChatAdapterFactory(ChatModule module, Provider<ChatPresenter> presenterProvider) {
    // Asserts only run with JVM assertions enabled; otherwise nulls are stored and fail later in
    // get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatMessageAdapter get() {
    // A null from the module method throws here with this message.
    return Preconditions.checkNotNull(
        module.providesChatAdapter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageAdapter> create(ChatModule module, Provider<ChatPresenter> presenterProvider) {
    return new ChatModule_ProvidesChatAdapterFactory(module, presenterProvider);
  }
}
