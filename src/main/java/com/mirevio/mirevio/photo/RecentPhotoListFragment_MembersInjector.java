/*
 * Fills RecentPhotoListFragment's chatApi and photoApi from two Dagger providers. injectMembers
 * takes one value from each provider per call and writes it into the package-visible fields. The
 * static helpers assign either field directly.
 */
package com.mirevio.mirevio.photo;

import com.mirevio.mirevio.data.api.ChatApi;
import com.mirevio.mirevio.data.api.PhotoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecentPhotoListFragment_MembersInjector implements MembersInjector<RecentPhotoListFragment> {
  private final Provider<ChatApi> chatApiProvider;
  private final Provider<PhotoApi> photoApiProvider;

  public RecentPhotoListFragment_MembersInjector(Provider<ChatApi> chatApiProvider,
      Provider<PhotoApi> photoApiProvider) {
    this.chatApiProvider = chatApiProvider;
    this.photoApiProvider = photoApiProvider;
  }

  public static MembersInjector<RecentPhotoListFragment> create(
      Provider<ChatApi> chatApiProvider, Provider<PhotoApi> photoApiProvider) {
    return new RecentPhotoListFragment_MembersInjector(chatApiProvider, photoApiProvider);
  }

  @Override
  public void injectMembers(RecentPhotoListFragment instance) {
    // get() is called once per injection; whether it returns a shared or a new instance depends on
    // the provider's binding.
    injectChatApi(instance, chatApiProvider.get());
    injectPhotoApi(instance, photoApiProvider.get());
  }

  public static void injectChatApi(RecentPhotoListFragment instance, ChatApi chatApi) {
    instance.chatApi = chatApi;
  }

  public static void injectPhotoApi(RecentPhotoListFragment instance, PhotoApi photoApi) {
    instance.photoApi = photoApi;
  }
}
