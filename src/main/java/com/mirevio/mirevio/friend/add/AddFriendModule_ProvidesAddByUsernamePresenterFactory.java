package com.mirevio.mirevio.friend.add;

import com.b.a.a.c;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.api.SearchApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.add.presenter.AddByUsernamePresenter;

import dagger.a.b_2;
import dagger.a.d;

import javax.a.a_2;

/**
 * Builds an AddByUsernamePresenter from the module and three providers.
 */
public final class AddFriendModule_ProvidesAddByUsernamePresenterFactory implements b_2<AddByUsernamePresenter> {
  
  private final AddFriendModule module;
  
  private final a_2<FriendApi> friendApiProvider;
  
  private final a_2<SearchApi> searchApiProvider;
  
  private final a_2<c<User>> myUserPrefProvider;
  
  public AddFriendModule_ProvidesAddByUsernamePresenterFactory(
      AddFriendModule module,
      a_2<FriendApi> friendApiProvider,
      a_2<SearchApi> searchApiProvider,
      a_2<c<User>> myUserPrefProvider) {  
    this.module = module;
    this.friendApiProvider = friendApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.myUserPrefProvider = myUserPrefProvider;
  }

  @Override
  public AddByUsernamePresenter get() {  
    // The providers are queried on every get() call and are not cached in this factory.
    return provideInstance(module, friendApiProvider, searchApiProvider, myUserPrefProvider);
  }

  public static AddByUsernamePresenter provideInstance(
      AddFriendModule module, a_2<FriendApi> friendApiProvider, a_2<SearchApi> searchApiProvider, a_2<c<User>> myUserPrefProvider) {  
    return proxyProvidesAddByUsernamePresenter(module, friendApiProvider.get(), searchApiProvider.get(), myUserPrefProvider.get());
  }

  /**
   * A static creator equivalent to the constructor, so its argument order must match.
   */
  public static AddFriendModule_ProvidesAddByUsernamePresenterFactory create(
      AddFriendModule module,
      a_2<FriendApi> friendApiProvider,
      a_2<SearchApi> searchApiProvider,
      a_2<c<User>> myUserPrefProvider) {  
    return new AddFriendModule_ProvidesAddByUsernamePresenterFactory(module, friendApiProvider, searchApiProvider, myUserPrefProvider);
  }

  public static AddByUsernamePresenter proxyProvidesAddByUsernamePresenter(
      AddFriendModule instance, FriendApi friendApi, SearchApi searchApi, c<User> myUserPref) {
    // The message passed with the result states that null may not come from this non-@Nullable
    // method.
    return d.a(instance.providesAddByUsernamePresenter(friendApi, searchApi, myUserPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
