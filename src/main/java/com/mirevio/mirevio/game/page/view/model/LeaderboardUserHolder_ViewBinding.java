/*
 * Fills and later clears the five bound fields of a LeaderboardUserHolder. The holder may also be
 * a large row holder, since that subclass adds no fields. Each lookup is required and typed, so a
 * missing id or a view of the wrong class fails when binding runs.
 */
package com.mirevio.mirevio.game.page.view.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.button.friend.FriendButton;
import com.mirevio.mirevio.ui.image.UserImageView;

public class LeaderboardUserHolder_ViewBinding implements Unbinder {
  private LeaderboardUserHolder target;

  public LeaderboardUserHolder_ViewBinding(LeaderboardUserHolder target, View source) {
    this.target = target;

    // The quoted name is what ButterKnife reports when this lookup fails.
    target.rowNumberText = Utils.findRequiredViewAsType(source, R.id.row_number_tv, "field 'rowNumberText'", TextView.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'userIcon'", UserImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'usernameText'", TextView.class);
    target.broadcastDataText = Utils.findRequiredViewAsType(source, R.id.broadcast_data_text, "field 'broadcastDataText'", TextView.class);
    target.friendButton = Utils.findRequiredViewAsType(source, R.id.friend_button, "field 'friendButton'", FriendButton.class);
  }

  @Override
  public void unbind() {
    LeaderboardUserHolder target = this.target;
    // A null target means unbind has already run, and throwing here keeps the clear from running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rowNumberText = null;
    target.userIcon = null;
    target.usernameText = null;
    target.broadcastDataText = null;
    target.friendButton = null;
  }
}
