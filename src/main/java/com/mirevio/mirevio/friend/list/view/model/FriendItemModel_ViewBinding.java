/*
 * Connects a FriendItemModel to its inflated row. The constructor looks up each view by id and
 * stores it in the holder's public fields, and unbind sets them back to null so the holder stops
 * referencing the views. Each instance serves one holder and can be unbound only once.
 */
package com.mirevio.mirevio.friend.list.view.model;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirevio.mirevio.R;
import com.mirevio.mirevio.ui.image.UserImageView;

public class FriendItemModel_ViewBinding implements Unbinder {
  private FriendItemModel target;

  public FriendItemModel_ViewBinding(FriendItemModel target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a mismatched layout fails on first binding.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.icon, "field 'userImage'", UserImageView.class);
    target.usernameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'usernameText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'descriptionText'", TextView.class);
    target.joinButton = Utils.findRequiredViewAsType(source, R.id.join_button, "field 'joinButton'", Button.class);
  }

  @Override
  public void unbind() {
    FriendItemModel target = this.target;
    // A second unbind reaches this check and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.usernameText = null;
    target.descriptionText = null;
    target.joinButton = null;
  }
}
