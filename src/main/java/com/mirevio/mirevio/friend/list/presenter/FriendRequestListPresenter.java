/*
 * Contract for the friend requests screen. bind supplies the current user and the view and unbind
 * releases them; the view reads the list by size and position, and forwards hide, undo, accept,
 * remove and profile clicks.
 */
package com.mirevio.mirevio.friend.list.presenter;

import com.mirevio.mirevio.data.model.FriendRequest;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.view.FriendRequestListView;

public interface FriendRequestListPresenter {

    void bind(User me, FriendRequestListView view);

    void unbind();

    void onListRefreshNeeded();

    void onUserItemClicked(User user);

    void onHideRequestButtonClicked(User user);

    void onUndoHideRequest();

    FriendRequest onLastHiddenRequestNeeded();

    void onAcceptRequestButtonClicked(User user);

    void onRemoveFriendButtonClicked(User user);

    int onListSizeNeeded();

    FriendRequest onFriendRequestNeededAt(int position);
}
