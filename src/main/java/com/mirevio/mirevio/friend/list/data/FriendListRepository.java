package com.mirevio.mirevio.friend.list.data;

import com.mirevio.mirevio.data.model.Friend;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.data.model.MappedFriend;

import java.util.List;

import rx.f_2;

/**
 * Repository interface set for dealing with friend data sources
 */

public interface FriendListRepository {
  f_2<Friend> getFriends();

  /**
   * offset and limit select a page of the current user's sent requests.
   */
  f_2<List<User>> getSentRequests(int offset, int limit);

  f_2<Boolean> addFriend(User user);

  f_2<Boolean> removeFriend(User user);
  /**
   * Emits one list that holds both friends and users the current user has added, each tagged with
   * a MappedFriend type.
   */
  f_2<List<MappedFriend<User>>> getFriendsAndRequests(final int offset, final int limit);

}
