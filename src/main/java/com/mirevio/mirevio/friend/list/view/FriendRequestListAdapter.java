/*
 * Feeds a RecyclerView of friend requests whose data is held by the presenter. The item count and
 * each row's request are requested by position, and taps on a row's buttons or body are reported
 * back to the presenter with that row's requester. Rows use a swipe layout that pulls out the hide
 * button. The request's state decides the accept button's look and action, and whether swiping is
 * allowed. Avatars load through the Glide request manager supplied by the owning fragment.
 */
package com.mirevio.mirevio.friend.list.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.bumptech.glide.RequestManager;
import com.mirevio.mirevio.R;
import com.mirevio.mirevio.analytics.AnalyticsHelper;
import com.mirevio.mirevio.analytics.Screen;
import com.mirevio.mirevio.data.model.FriendRequest;
import com.mirevio.mirevio.data.model.User;
import com.mirevio.mirevio.friend.list.presenter.FriendRequestListPresenter;
import com.mirevio.mirevio.ui.SwipeLayout2;
import com.mirevio.mirevio.ui.button.friend.BlueFriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;
import com.mirevio.mirevio.ui.image.UserImageViewTarget;

class FriendRequestListAdapter extends RecyclerView.Adapter<FriendRequestListAdapter.FriendRequestViewHolder> {

    private FriendRequestListPresenter presenter;
    private RequestManager glideRequestManager;

    /**
     * Holds a row's bound views; the swipe layout's mode is set once here, while per-request state
     * is applied again on every bind.
     */
    static class FriendRequestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.friend_request_swipe_layout) SwipeLayout2 swipeLayout;
        @BindView(R.id.friend_request_button_accept) BlueFriendButton acceptButton;
        @BindView(R.id.friend_request_button_hide) Button hideButton;
        @BindView(R.id.friend_request_user_icon) UserImageView userIcon;
        @BindView(R.id.friend_request_username) TextView username;
        @BindView(R.id.friend_request_added_via) TextView addedVia;

        FriendRequestViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // Configure the swipe layout.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setSwipeEnabled(true);
            swipeLayout.setClickToClose(true);
        }
    }

    FriendRequestListAdapter(FriendRequestListPresenter presenter, RequestManager glideRequestManager) {
        this.presenter = presenter;
        this.glideRequestManager = glideRequestManager;
    }

    @Override
    public FriendRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friend_request, parent, false);
        return new FriendRequestViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final FriendRequestViewHolder holder, int position) {
        // The position must be below the count from onListSizeNeeded, since both are answered by
        // the same presenter.
        final FriendRequest friendRequest = presenter.onFriendRequestNeededAt(position);
        final User requester = friendRequest.requester;
        // Set user icon
        glideRequestManager
            .load(requester.profileLogo)
            .asBitmap()
            .into(new UserImageViewTarget(holder.userIcon));
        // Set username.
        holder.username.setText(requester.username);
        // Set hide button click listener.
        holder.hideButton.setOnClickListener(v -> presenter.onHideRequestButtonClicked(requester));
        // Set channel click listener.
        holder.swipeLayout.setOnTapListener(v -> {
            // Only a tap on a closed row opens the profile; a tap on an open row is left to the
            // layout's click-to-close, so closing a revealed hide button does not also navigate.
            if (holder.swipeLayout.getOpenStatus() == SwipeLayout.Status.Close) {
                holder.swipeLayout.close(true);
                presenter.onUserItemClicked(requester);
            }
        });

        // Configure button and related params.
        switch (friendRequest.state) {
            // Every branch sets the button's look, its click listener and swipe permission,
            // because held views are recycled and would otherwise keep another request's listener
            // or state. The analytics call gets true before accepting and false before removing.
            case PENDING:
                holder.acceptButton.setIsFriend(false);
                holder.acceptButton.setOnClickListener(v -> {
                    AnalyticsHelper.getInstance(v.getContext()).generateFollowEvent(requester, Screen.Id.ADDED_ME, true);
                    presenter.onAcceptRequestButtonClicked(requester);
                });
                holder.swipeLayout.setSwipeEnabled(true);
                break;
            // While a request is in this state, the button has no action and swiping is off, so
            // the row can be neither accepted again nor hidden.
            case TRANSITIONAL:
                holder.acceptButton.setIsFriend(false);
                holder.acceptButton.setOnClickListener(null);
                holder.swipeLayout.setSwipeEnabled(false);
                break;
            // An accepted request can't be swiped to hide; its button instead removes the friend.
            case ACCEPTED:
                holder.acceptButton.setIsFriend(true);
                holder.acceptButton.setOnClickListener(v -> {
                    AnalyticsHelper.getInstance(v.getContext()).generateFollowEvent(requester, Screen.Id.ADDED_ME, false);
                    presenter.onRemoveFriendButtonClicked(requester);
                });
                holder.swipeLayout.setSwipeEnabled(false);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return presenter.onListSizeNeeded();
    }
}
