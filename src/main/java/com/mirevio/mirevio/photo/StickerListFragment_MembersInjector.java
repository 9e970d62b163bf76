package com.mirevio.mirevio.photo;

import com.mirevio.mirevio.data.api.ChatApi;

import dagger.a_2;

public final class StickerListFragment_MembersInjector implements a_2<StickerListFragment> {
  private final javax.a.a_2<ChatApi> chatApiProvider;

  public StickerListFragment_MembersInjector(javax.a.a_2<ChatApi> chatApiProvider) {
    this.chatApiProvider = chatApiProvider;
  }

  public static a_2<StickerListFragment> create(
      javax.a.a_2<ChatApi> chatApiProvider) {
    return new StickerListFragment_MembersInjector(chatApiProvider);
  }

  @Override
  public void injectMembers(StickerListFragment instance) {
    // A fresh ChatApi is taken from the provider on every injection. Nothing is cached here.
    injectChatApi(instance, chatApiProvider.get());
  }

  /**
   * This writes the field directly, so StickerListFragment.chatApi must stay non-private.
   */
  public static void injectChatApi(StickerListFragment instance, ChatApi chatApi) {
    instance.chatApi = chatApi;
  }
}
