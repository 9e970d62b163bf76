package com.mirevio.mirevio.friend.list;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;

import dagger.a.b_2;
import dagger.a.d;

import io.realm.o;

import javax.a.a_2;

/**
 * Builds FriendListRepository from three providers. They come in the same order as the parameters
 * of FriendListModule.provideFriendListRepository: user store, realm, then API.
 */
public final class FriendListModule_ProvideFriendListRepositoryFactory implements b_2<FriendListRepository> {
  private final FriendListModule module;
  private final a_2<c<User>> userStoreProvider;
  private final a_2<o> realmProvider;
  private final a_2<FriendApi> friendApiProvider;

  public FriendListModule_ProvideFriendListRepositoryFactory(FriendListModule module, a_2<c<User>> userStoreProvider, a_2<o> realmProvider, a_2<FriendApi> friendApiProvider) {
    this.module = module;
    this.userStoreProvider = userStoreProvider;
    this.realmProvider = realmProvider;
    this.friendApiProvider = friendApiProvider;
  }

  @Override
  public FriendListRepository get() {
    return provideInstance(module, userStoreProvider, realmProvider, friendApiProvider);
  }

  /**
   * All three providers are read on every call, so each get() builds a new repository from what
   * those providers return at that moment.
   */
  public static FriendListRepository provideInstance(FriendListModule module, a_2<c<User>> userStoreProvider, a_2<o> realmProvider, a_2<FriendApi> friendApiProvider) {
    return proxyProvideFriendListRepository(module, userStoreProvider.get(), realmProvider.get(), friendApiProvider.get());
  }

  public static FriendListModule_ProvideFriendListRepositoryFactory create(FriendListModule module, a_2<c<User>> userStoreProvider, a_2<o> realmProvider, a_2<FriendApi> friendApiProvider) {
    return new FriendListModule_ProvideFriendListRepositoryFactory(module, userStoreProvider, realmProvider, friendApiProvider);
  }

  public static FriendListRepository proxyProvideFriendListRepository(FriendListModule module, c<User> userStore, o realm, FriendApi friendApi) {
    // The result goes through d.a with the non-null message, so provideFriendListRepository has to
    // keep returning a value.
    return d.a(module.provideFriendListRepository(userStore, realm, friendApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
