/*
 * Fetches friend data from the FriendApi and mirrors friends into Realm. The query methods read
 * the current user from the stored preference with a blocking first(). They key friend listings by
 * its objevId and sent requests by its id. getFriends and successful adds write rows through
 * saveFriend, and a successful remove clears them through deleteFriend. getFriendsAndRequests tags
 * each sent request as friend or not.
 */
package com.mirevio.mirevio.friend.list.data;

import android.util.Log;

import com.f2prateek.rx.preferences.Preference;
import com.mirevio.mirevio.data.api.FriendApi;
import com.mirevio.mirevio.data.model.Friend;
import com.mirevio.mirevio.data.model.FriendListing;
import com.mirevio.mirevio.data.model.Hydration;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.exception.RemoveFriendException;
import com.mirevio.mirevio.friend.list.data.model.MappedFriend;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

/**
 * Main data repository for all {@link com.mirevio.mirevio.data.model.Friend} data. This will get data from several data sources and manage it to return only model objects to
 * retrieve friends, requests, and named requests. It will also handle persistence of friends to the realm database.
 */


public class FriendListService implements FriendListRepository {
  private Realm friendRealm;
  private Observable<User> userObservable;
  private FriendApi friendApi;

  public FriendListService(Preference<User> myUserPref, Realm friendRealm, FriendApi friendApi) {
    this.userObservable = myUserPref.asObservable();
    this.friendRealm = friendRealm;
    this.friendApi = friendApi;
  }

  //region Repository Implementation

  /**
   * This will save mapped users to realm
   */
  private Observable<Friend> saveFriend(User user) {
    return Observable.create((Observable.OnSubscribe<Friend>) subscriber -> {
      friendRealm.executeTransaction(realm -> {
        Hydration hyd = new Hydration();
        hyd.realmSet$userId(user.objevId);
        hyd.realmSet$mongoId(user.id);
        hyd.realmSet$name(user.username);
        hyd.realmSet$subtitle(user.subtitle);
        hyd.realmSet$profileLogoSmall(user.getProfileLogoSmall());

        // Upsert by id: an existing Friend with user.id is reused, otherwise a new row is created
        // with user.objevId as its primary key. Either way its hydration is replaced by the one
        // built above.
        Friend friend = friendRealm.where(Friend.class).equalTo("id", user.id).findFirst();
        if (friend == null) friend = friendRealm.createObject(Friend.class, user.objevId);
        friend.realmSet$id(user.id);
        friend.realmSet$hydration(hyd);
        // The friend is emitted inside the transaction lambda, so subscribers receive it before
        // the transaction commits.
        subscriber.onNext(friend);
        subscriber.onCompleted();
      });
    }).subscribeOn(AndroidSchedulers.mainThread());
  }

  private Observable<User> deleteFriend(User user) {
    return Observable.create((Observable.OnSubscribe<User>) subscriber -> {
      // Removes every Friend row whose id matches and logs whether deleteAllFromRealm reported a
      // deletion.
      friendRealm.executeTransaction(realm ->
          Log.e("presenter", "friend deleted? " + realm.where(Friend.class).equalTo("id", user.id).findAll().deleteAllFromRealm()));
    }).subscribeOn(AndroidSchedulers.mainThread());
  }

  /**
   * This will reach into api and then will save them to realm.
   * @return observable that will emit a stream of friend objects
   */
  @Override
  public Observable<Friend> getFriends() {
    // The user's objevId is read synchronously when getFriends is called. Each listed id is then
    // looked up in the listing's hydrations, turned into a User and saved, so one stored Friend is
    // emitted per id.
    return friendApi.getFriendListing(userObservable.map(user -> user.objevId).toBlocking().first())
        .flatMap(listing ->
            Observable.from(listing.friendIds).map(listing.hydrations::get)
        )
        .map(User::from)
        .flatMap(this::saveFriend);
  }

  @Override
  public Observable<List<User>> getSentRequests(int offset, int limit){
    return friendApi.getFriendedUsers(userObservable.map(user -> user.id).toBlocking().first(), offset, limit);
  }

  @Override
  public Observable<Boolean> addFriend(User user) {
    return friendApi.addFriend(user.id, "user")
        .map(res -> res.size() > 0)
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnNext(b -> Observable.just(b).filter(bool -> Boolean.valueOf(bool))
            .map(bool -> user)
            .flatMap(this::saveFriend).subscribe())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<Boolean> removeFriend(User user) {
    return friendApi.removeFriend(user.id)
        .map(res -> {
          // The local row is removed only after the api call succeeds.
          deleteFriend(user).subscribe();
          return true;
        })
        .onErrorResumeNext(Observable.error(new RemoveFriendException(user)))
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * will take multiple requests, will request all known relationships and then requests for friend
   */
  @Override
  public Observable<List<MappedFriend<User>>> getFriendsAndRequests(final int offset, final int limit) {
    User myUser = userObservable.toBlocking().first();
    // The zip emits once both calls have produced a value, and sent requests are fetched from
    // offset 0 with a limit of 200.
    return Observable.zip(
        friendApi.getFriendedUsers(myUser.id, 0, 200),
        friendApi.getFriendListing(myUser.objevId),
        (requests, friends) -> map(requests, friends)
    ).observeOn(AndroidSchedulers.mainThread());

  }
  //endregion

  //region Helpers

  private List<MappedFriend<User>> map(List<User> requests, FriendListing friends) {
    List<MappedFriend<User>> mappedFriends = new ArrayList<>();
    for(int i = 0; i < requests.size(); i++) {
      User user = requests.get(i);

      boolean mapped = false;
      // Each request is checked against every friend id. For example, requests [A, B] with
      // friendIds [B] give [ADDED_THEM A, FRIEND B], and the output keeps the request order and
      // size.
      for(int j =0; j < friends.friendIds.length; j++) {
        if(user.objevId.equals(friends.friendIds[j])) {
          mappedFriends.add(new MappedFriend<>(MappedFriend.Type.FRIEND, user));
          mapped = true;
          break;
        }
      }

      if(!mapped) {
        mappedFriends.add(new MappedFriend<>(MappedFriend.Type.ADDED_THEM, user));
      }
    }

    return mappedFriends;
  }
  //endregion
}
