/*
 * Connects a friend-request row's view holder to the six child views of its inflated layout, and
 * later disconnects them. The constructor looks up each view by ID in the source view, checks its
 * type and stores it in the holder's matching field. Unbind reverses this by clearing the same
 * fields, and it may run only once per binding object.
 */
package com.mirevio.mirevio.friend.list.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.SwipeLayout2;
import com.mirevio.mirevio.ui.button.friend.BlueFriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class FriendRequestListAdapter$FriendRequestViewHolder_ViewBinding implements Unbinder {
  private FriendRequestListAdapter.FriendRequestViewHolder target;

  public FriendRequestListAdapter$FriendRequestViewHolder_ViewBinding(
      FriendRequestListAdapter.FriendRequestViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the ID is absent or the view has another
    // type, so the row layout must contain all six views.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.friend_request_swipe_layout, "field 'swipeLayout'", SwipeLayout2.class);
    target.acceptButton = Utils.findRequiredViewAsType(source, R.id.friend_request_button_accept, "field 'acceptButton'", BlueFriendButton.class);
    target.hideButton = Utils.findRequiredViewAsType(source, R.id.friend_request_button_hide, "field 'hideButton'", Button.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.friend_request_user_icon, "field 'userIcon'", UserImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.friend_request_username, "field 'username'", TextView.class);
    target.addedVia = Utils.findRequiredViewAsType(source, R.id.friend_request_added_via, "field 'addedVia'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendRequestListAdapter.FriendRequestViewHolder target = this.target;
    // A second call finds the target already cleared and throws, which stops one binding from
    // being unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.acceptButton = null;
    target.hideButton = null;
    target.userIcon = null;
    target.username = null;
    target.addedVia = null;
  }
}
