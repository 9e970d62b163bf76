/*
 * Contract for friend data: a stream of friends, paged sent requests, adding and removing a
 * friend, and sent requests labelled by friendship.
 */
package com.mirevio.mirevio.friend.list.data;

import com.mirevio.mirevio.data.model.Friend;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.model.MappedFriend;

import java.util.List;

import rx.Observable;

/**
 * Repository interface set for dealing with friend data sources
 */

public interface FriendListRepository {
  Observable<Friend> getFriends();

  Observable<List<User>> getSentRequests(int offset, int limit);

  Observable<Boolean> addFriend(User user);

  Observable<Boolean> removeFriend(User user);
  /**
   * Each entry pairs a user with whether they are already a friend.
   */
  Observable<List<MappedFriend<User>>> getFriendsAndRequests(final int offset, final int limit);

}
