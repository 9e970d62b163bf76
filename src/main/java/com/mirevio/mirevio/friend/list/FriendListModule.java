/*
 * Builds the friend-list objects. The repository is a FriendListService over the stored user
 * preference, the Realm and the FriendApi. The friend-list presenter is built on top of that
 * repository, while the request-list presenter talks to the api directly.
 */
package com.mirevio.mirevio.friend.list;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.FriendListRepository;
import com.mirevio.mirevio.friend.list.data.FriendListService;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendListPresenterImpl;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenterImpl;

import io.realm.Realm;

public class FriendListModule {

  @FriendListScope
  FriendRequestListPresenter providesFriendRequestListPresenter(FriendApi api) {
    return new FriendRequestListPresenterImpl(api);
  }

  /**
   * The repository needs all three dependencies, and the presenter below receives the repository
   * rather than the raw api.
   */
  @FriendListScope
  FriendListRepository provideFriendListRepository(Preference<User> userPreference,
      Realm realm,
      FriendApi friendApi) {
    return new FriendListService(userPreference, realm, friendApi);
  }

  @FriendListScope
  FriendListPresenter provideFriendListPresenter(FriendListRepository repository) {
    return new FriendListPresenterImpl(repository);
  }


}
