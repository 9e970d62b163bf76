/*
 * The calls a friend list screen accepts, implemented by FriendListFragment: loading indicators,
 * list redraws, navigation, error display and the badge.
 */
package com.mirevio.mirevio.friend.list.view;

import com.mirevio.mirevio.data.model.User;

public interface FriendListView {



  void showInitialLoadingState(boolean isLoading);

  void showLoadingMore(boolean isLoading);

  void showRefreshState(boolean isRefreshing);

  void refreshLists();

  void showUserProfile(User user);

  void showRemoveRequestedFriendError(User user);

  void startAddFriendsScreen();

    void showNewFriendBadge(boolean b);
}
