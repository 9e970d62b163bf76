/*
 * Dagger factory that produces the by-username presenter by resolving each provider on every get
 * call and handing the results to the module method. The static create method builds the factory,
 * and provideInstance resolves the three dependencies. The proxy method then calls the module and
 * rejects a null result with a NullPointerException carrying the stated message. The factory
 * caches no instance, so every get call yields whatever the module returns, which is a new
 * presenter each time.
 */
package com.mirevio.mirevio.friend.add;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddFriendModule_ProvidesAddByUsernamePresenterFactory implements Factory<AddByUsernamePresenter> {
  
  /**
   * Module instance whose provides method builds the presenter.
   */
  private final AddFriendModule module;
  
  private final Provider<FriendApi> friendApiProvider;
  
  private final Provider<SearchApi> searchApiProvider;
  
  private final Provider<Preference<User>> myUserPrefProvider;
  
  public AddFriendModule_ProvidesAddByUsernamePresenterFactory(
      AddFriendModule module,
      Provider<FriendApi> friendApiProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<Preference<User>> myUserPrefProvider) {  
    this.module = module;
    this.friendApiProvider = friendApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public AddByUsernamePresenter get() {  
    return provideInstance(module, friendApiProvider, searchApiProvider, myUserPrefProvider);
  }

  public static AddByUsernamePresenter provideInstance(
      AddFriendModule module, Provider<FriendApi> friendApiProvider, Provider<SearchApi> searchApiProvider, Provider<Preference<User>> myUserPrefProvider) {  
    // Each provider's get is called once per presenter, in friend, search, then preference order.
    return proxyProvidesAddByUsernamePresenter(module, friendApiProvider.get(), searchApiProvider.get(), myUserPrefProvider.get());
  }

  public static AddFriendModule_ProvidesAddByUsernamePresenterFactory create(
      AddFriendModule module,
      Provider<FriendApi> friendApiProvider,
      Provider<SearchApi> searchApiProvider,
      Provider<Preference<User>> myUserPrefProvider) {  
    return new AddFriendModule_ProvidesAddByUsernamePresenterFactory(module, friendApiProvider, searchApiProvider, myUserPrefProvider);
  }

  public static AddByUsernamePresenter proxyProvidesAddByUsernamePresenter(
      AddFriendModule instance, FriendApi friendApi, SearchApi searchApi, Preference<User> myUserPref) {
    // checkNotNull throws if the module returns null, because the provides method is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.providesAddByUsernamePresenter(friendApi, searchApi, myUserPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
