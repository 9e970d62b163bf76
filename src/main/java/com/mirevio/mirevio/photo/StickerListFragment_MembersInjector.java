/*
 * Sets the fragment's package-private chatApi field from a Provider. injectMembers asks the
 * provider for an instance on every call, and the static injectChatApi lets a caller assign a
 * given ChatApi directly.
 */
package com.mirevio.mirevio.photo;

import com.mirevio.mirevio.data.api.ChatApi;

import dagger.MembersInjector;

public final class StickerListFragment_MembersInjector implements MembersInjector<StickerListFragment> {
  private final javax.inject.Provider<ChatApi> chatApiProvider;

  public StickerListFragment_MembersInjector(javax.inject.Provider<ChatApi> chatApiProvider) {
    this.chatApiProvider = chatApiProvider;
  }

  public static MembersInjector<StickerListFragment> create(
      javax.inject.Provider<ChatApi> chatApiProvider) {
    return new StickerListFragment_MembersInjector(chatApiProvider);
  }

  @Override
  public void injectMembers(StickerListFragment instance) {
    injectChatApi(instance, chatApiProvider.get());
  }

  public static void injectChatApi(StickerListFragment instance, ChatApi chatApi) {
    instance.chatApi = chatApi;
  }
}
