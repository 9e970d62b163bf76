/*
 * Supplies the friend-request list presenter, which depends only on the FriendApi. get() resolves
 * the api provider, passes the api to providesFriendRequestListPresenter on the module, and throws
 * if the result is null. create() and the static helpers expose the same steps.
 */
package com.mirevio.mirevio.friend.list;

import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FriendListModule_ProvidesFriendRequestListPresenterFactory implements Factory<FriendRequestListPresenter> {
  private final FriendListModule module;
  private final Provider<FriendApi> apiProvider;

  public FriendListModule_ProvidesFriendRequestListPresenterFactory(FriendListModule module, Provider<FriendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FriendRequestListPresenter get() {
    // No instance is kept, so each get() yields a new presenter built around the current api.
    return provideInstance(module, apiProvider);
  }

  public static FriendRequestListPresenter provideInstance(FriendListModule module, Provider<FriendApi> apiProvider) {
    return proxyProvidesFriendRequestListPresenter(module, apiProvider.get());
  }

  public static FriendListModule_ProvidesFriendRequestListPresenterFactory create(FriendListModule module, Provider<FriendApi> apiProvider) {
    return new FriendListModule_ProvidesFriendRequestListPresenterFactory(module, apiProvider);
  }

  public static FriendRequestListPresenter proxyProvidesFriendRequestListPresenter(FriendListModule module, FriendApi api) {
    // The null check turns a null module result into an immediate NullPointerException.
    return Preconditions.checkNotNull(module.providesFriendRequestListPresenter(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
