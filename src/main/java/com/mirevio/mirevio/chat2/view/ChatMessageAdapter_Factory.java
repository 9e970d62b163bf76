/*
 * Supplies ChatMessageAdapter instances to Dagger. get builds the adapter with a ChatPresenter
 * taken from the provider, then lets the members injector fill its injectable members.
 * Construction has to come first because injection needs an existing instance. create is a static
 * shortcut to the constructor.
 */
package com.mirevio.mirevio.chat2.view;

import com.mirevio.mirevio.chat2.presenter.ChatPresenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageAdapter_Factory implements Factory<ChatMessageAdapter> {
  private final MembersInjector<ChatMessageAdapter> chatMessageAdapterMembersInjector;

  private final Provider<ChatPresenter> presenterProvider;

  public ChatMessageAdapter_Factory(
      MembersInjector<ChatMessageAdapter> chatMessageAdapterMembersInjector,
      Provider<ChatPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument passes
    // here and fails later in get.
    assert chatMessageAdapterMembersInjector != null;
    this.chatMessageAdapterMembersInjector = chatMessageAdapterMembersInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChatMessageAdapter get() {
    ChatMessageAdapter instance = new ChatMessageAdapter(presenterProvider.get());
    chatMessageAdapterMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatMessageAdapter> create(
      MembersInjector<ChatMessageAdapter> chatMessageAdapterMembersInjector,
      Provider<ChatPresenter> presenterProvider) {
    return new ChatMessageAdapter_Factory(chatMessageAdapterMembersInjector, presenterProvider);
  }
}
