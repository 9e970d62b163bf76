/*
 * Fills the four public view fields of a RequestedFriendModel from its row during construction,
 * and nulls them again on unbind so the holder drops the views. The stored target also records
 * whether unbind has already run: it is null once the bindings are cleared.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class RequestedFriendModel_ViewBinding implements Unbinder {
  private RequestedFriendModel target;

  public RequestedFriendModel_ViewBinding(RequestedFriendModel target, View source) {
    this.target = target;

    target.userImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'userImage'", UserImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'usernameText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    // This lookup requires a FriendButton at R.id.follow. A missing view, or one of another class,
    // makes construction throw with the field name in the message.
    target.friendButton = Utils.findRequiredViewAsType(source, R.id.follow, "field 'friendButton'", FriendButton.class);
  }

  @Override
  public void unbind() {
    RequestedFriendModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.usernameText = null;
    target.descriptionText = null;
    target.friendButton = null;
  }
}
