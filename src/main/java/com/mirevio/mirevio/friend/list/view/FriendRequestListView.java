/*
 * Callbacks through which the presenter drives the friend-request screen; index arguments are row
 * positions as used by the adapter.
 */
package com.mirevio.mirevio.friend.list.view;

import com.mirevio.mirevio.data.model.User;

public interface FriendRequestListView {

    void showLoading(boolean state);

    void showRequestList();

    void showEmptyList();

    void updateRequestList();

    void updateRequestAt(int index);

    void hideRequestAt(int index);

    void addRequestAt(int index);

    void showUndoLastHideRequest();

    void showRequestListFetchError();

    void showAcceptRequestError();

    void showUserProfile(User item);

    void showNewFriendRequestBadge(boolean visible);
}
