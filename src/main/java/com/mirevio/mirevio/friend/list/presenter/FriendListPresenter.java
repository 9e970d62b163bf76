/*
 * Contract between the friend list screen and its presenter. The view is bound and released, reads
 * counts and items by index from two lists (friends and requested friends), and forwards clicks,
 * paging and refresh requests.
 */
package com.mirevio.mirevio.friend.list.presenter;

import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.view.FriendListView;

public interface FriendListPresenter {

    void bindView(FriendListView view);

    void releaseView();

    int getFriendCount();

    int getRequestedFriendCount();

    User onGetFriend(int listIndex);

    User onGetRequestedFriend(int listIndex);

    void onUserItemClicked(User user);

    boolean isLoadingMoreRequests();

    void onAddFriendRequestClicked(User user);

    void onRemoveFriendRequestClicked(User user);

    void onFindFriendsClicked();

    void onGetAllFriendsAndRequests();

    void onGetMoreFriendRequests();
    
    void onRefresh();
}
