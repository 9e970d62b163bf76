/*
 * Sets a ChatFragment2's presenter and messageAdapter fields from two providers. injectMembers
 * fills both fields and rejects a null fragment. Each static inject method fills a single field
 * without that null check. Every injection calls get() on the provider again.
 */
package com.mirevio.mirevio.chat2.view;

import com.mirevio.mirevio.chat2.presenter.ChatPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment2_MembersInjector implements MembersInjector<ChatFragment2> {
  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<ChatMessageAdapter> messageAdapterProvider;

  public ChatFragment2_MembersInjector(
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageAdapter> messageAdapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert messageAdapterProvider != null;
    this.messageAdapterProvider = messageAdapterProvider;
  }

  public static MembersInjector<ChatFragment2> create(
      Provider<ChatPresenter> presenterProvider,
      Provider<ChatMessageAdapter> messageAdapterProvider) {
    return new ChatFragment2_MembersInjector(presenterProvider, messageAdapterProvider);
  }

  @Override
  public void injectMembers(ChatFragment2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.messageAdapter = messageAdapterProvider.get();
  }

  public static void injectPresenter(ChatFragment2 instance, Provider<ChatPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectMessageAdapter(ChatFragment2 instance, Provider<ChatMessageAdapter> messageAdapterProvider) {
    instance.messageAdapter = messageAdapterProvider.get();
  }
}
